/*
 * Shows each image from the shared selectedImages list as a card whose three split ImageViews are
 * filled by setThreeHorizontalDivideBlock, and adds remove, back-image and copy-count controls.
 * onBindViewHolder treats the adapter position as a direct index into selectedImages. All click
 * handlers read or change that same list when they fire.
 */
package com.eldetra.ui.adapters.orderdetails

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.extensions.setThreeHorizontalDivideBlock
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList
import kotlinx.android.synthetic.main.rv_order_details_one_three.view.*

class OrderDetailsOneThreeAdapter(private val selectedImages: RxArrayList<Image>,
                                  private val itemClick: (Int) -> (Unit),
                                  private val countBlockClick: (Image, Int) -> (Unit)) : OrderDetailsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        return OrderDetailsOneThreeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if the holder came from another delegate, so the enclosing adapter must
        // route only this layout's view type here.
        val viewHolder = holder as OrderDetailsOneThreeViewHolder
        // position must lie in 0 until selectedImages.size, or the lookup throws.
        viewHolder.bind(selectedImages[position])
    }

    inner class OrderDetailsOneThreeViewHolder constructor(
            parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_order_details_one_three)){

        fun bind(image: Image){

            val context = itemView.context

            val splitOneIv = itemView.findViewById<ImageView>(R.id.orderDetailsOneThreeCardSplitOneIv)
            val splitTwoIv = itemView.findViewById<ImageView>(R.id.orderDetailsOneThreeCardSplitTwoIv)
            val splitThreeIv = itemView.findViewById<ImageView>(R.id.orderDetailsOneThreeCardSplitThreeIv)

            image.setThreeHorizontalDivideBlock(context, 500, splitOneIv, splitTwoIv, splitThreeIv)

            itemView.orderDetailsOneThreeCardRemoveButton.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Changes the shared list directly; this adapter does not itself notify
                    // RecyclerView.
                    selectedImages.remove(image)
                }
            })

            itemView.orderDetailsOneThreeCardBackIv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // indexOf runs at click time, not bind time: an image bound at 2 reports 1
                    // once row 0 is removed, and -1 if it is no longer in the list.
                    itemClick.invoke(selectedImages.indexOf(image))
                }
            })

            val countBlockTv = itemView.orderDetailsOneThreeCardCountBlockTv
            // The count text is set only on bind, so a new copies value shows only after the row
            // is rebound.
            countBlockTv.text = image.copies.toString()

            itemView.orderDetailsOneThreeCardCountBlockIv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Sends the bound image along with its click-time index.
                    countBlockClick.invoke(image, selectedImages.indexOf(image))
                }
            })
        }
    }

}
