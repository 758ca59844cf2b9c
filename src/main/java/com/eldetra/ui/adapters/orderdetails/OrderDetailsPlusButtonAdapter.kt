/*
 * Controls a single plus-button row that calls addMoreTiles when tapped. On every bind it
 * recomputes visibility from the current size of selectedImages and viewHolderType, then attaches
 * the listener again.
 */
package com.eldetra.ui.adapters.orderdetails

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList
import kotlinx.android.synthetic.main.rv_order_details_plus_button.view.*

class OrderDetailsPlusButtonAdapter(private var viewHolderType: Int,
                                    private val selectedImages: RxArrayList<Image>,
                                    private var addMoreTiles: () -> Unit) : OrderDetailsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        return OrderDetailsPlusButtonViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderDetailsPlusButtonViewHolder
        // Both branches set visibility explicitly, so a recycled holder never keeps a gone or
        // visible state from its last bind.
        checkVisibility(viewHolder)
        viewHolder.bind()
    }

    inner class OrderDetailsPlusButtonViewHolder constructor(
            parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_order_details_plus_button)){

        fun bind(){

            itemView.orderDetailsPlusBtnContainer.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    addMoreTiles.invoke()
                }
            })
        }
    }

    private fun checkVisibility(holder: OrderDetailsPlusButtonViewHolder){
        // With no images the button is hidden whatever viewHolderType is.
        if (selectedImages.size == 0){
            holder.itemView.gone()
        } else if (selectedImages.size == 1 && viewHolderType == -99){
            holder.itemView.gone()
        } else {
            // Two or more images always show it.
            holder.itemView.visible()
        }
    }
}
