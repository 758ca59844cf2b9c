/*
 * Shows each image from the shared selectedImages list as a card with three split ImageViews,
 * filled by setThreeVerticalDivideBlock. Each card also has remove, back-image and copy-count
 * controls. onBindViewHolder reads the image at the adapter position. The listeners capture that
 * image and look it up in the shared list only when clicked.
 */
package com.eldetra.ui.adapters.orderdetails

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.extensions.setThreeVerticalDivideBlock
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList
import kotlinx.android.synthetic.main.rv_order_details_three_one.view.*

class OrderDetailsThreeOneAdapter(private val selectedImages: RxArrayList<Image>,
                                  private val itemClick: (Int) -> (Unit),
                                  private val countBlockClick: (Image, Int) -> (Unit)) : OrderDetailsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        return OrderDetailsThreeOneViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException unless the holder was created by this delegate's
        // onCreateViewHolder.
        val viewHolder = holder as OrderDetailsThreeOneViewHolder
        // Assumes the position is a valid index in selectedImages; if it is not, the get throws.
        viewHolder.bind(selectedImages[position])
    }

    inner class OrderDetailsThreeOneViewHolder constructor(
            parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_order_details_three_one)){

        fun bind(image: Image){

            val context = itemView.context

            val splitOneIv = itemView.findViewById<ImageView>(R.id.orderDetailsThreeOneCardSplitOneIv)
            val splitTwoIv = itemView.findViewById<ImageView>(R.id.orderDetailsThreeOneCardSplitTwoIv)
            val splitThreeIv = itemView.findViewById<ImageView>(R.id.orderDetailsThreeOneCardSplitThreeIv)

            image.setThreeVerticalDivideBlock(context, 500, splitOneIv, splitTwoIv, splitThreeIv)

            itemView.orderDetailsThreeOneCardRemoveButton.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Removes the captured image from the shared list; no RecyclerView
                    // notification happens in this class.
                    selectedImages.remove(image)
                }
            })

            itemView.orderDetailsThreeOneCardBackIv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The index is taken when the click happens: after two earlier rows are
                    // removed, an image bound at 3 reports 1, and a removed image reports -1.
                    itemClick.invoke(selectedImages.indexOf(image))
                }
            })

            val countBlockTv = itemView.orderDetailsThreeOneCardCountBlockTv
            // copies is shown as digits and is refreshed only when the row binds again.
            countBlockTv.text = image.copies.toString()

            itemView.orderDetailsThreeOneCardCountBlockIv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Passes the image and its current index, found the same way as in the
                    // back-image listener.
                    countBlockClick.invoke(image, selectedImages.indexOf(image))
                }
            })

        }
    }

}
