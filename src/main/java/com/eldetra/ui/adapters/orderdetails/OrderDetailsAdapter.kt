/*
 * Binds one selected image into an order details card. It picks one of two image loaders depending
 * on whether the image has a transformation, and shows the copy count. Its remove, open and count
 * buttons act on the shared selectedImages list and call the caller's callbacks.
 */
package com.eldetra.ui.adapters.orderdetails

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.extensions.loadCroppedBitmap
import com.eldetra.extensions.setTranslateBitmap
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList

import kotlinx.android.synthetic.main.rv_order_details.view.*

class OrderDetailsAdapter
(private val selectedImages: RxArrayList<Image>,
 private val itemClick: (position: Int) -> Unit,
 private val countBlockClick: (image: Image, position: Int) -> Unit)
    : OrderDetailsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderDetailsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as OrderDetailsViewHolder
        // The position is already shifted past the header by the content adapter, so it indexes
        // selectedImages directly.
        vh.bind(selectedImages[position])
    }

    inner class OrderDetailsViewHolder
    (parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_order_details)) {
        fun bind(image: Image) {
            if (image.transformation == null) {
                itemView.orderDetailsCardBigPhotoIv.setTranslateBitmap(image, 500, 10)
            } else {
                itemView.orderDetailsCardBigPhotoIv.loadCroppedBitmap(image)
            }

            // Removes by object, not by position, so the right image goes even if the list shifted
            // after binding.
            itemView.orderDetailsCardRemoveButton.setOnClickListener {
                selectedImages.remove(image)
            }

            itemView.orderDetailsCardBackIv.setOnClickListener {
                // The index is looked up at click time, so it matches the list's current order
                // rather than the order at bind time.
                itemClick(selectedImages.indexOf(image))
            }

            itemView.orderDetailsCardCountBlockTv.text = image.copies.toString()

            itemView.orderDetailsCardCountBlockIv.setOnClickListener {
                // Gets the same click-time lookup as the open button.
                countBlockClick(image, selectedImages.indexOf(image))
            }
        }
    }

}
