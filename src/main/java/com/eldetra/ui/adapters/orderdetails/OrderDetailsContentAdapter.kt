/*
 * Shows the order details list as a header, one row per selected image, and a footer, and hands
 * each row to a delegate adapter. getItemViewType turns a position into a delegateAdapters key.
 * onCreateViewHolder asks that delegate for a holder, and onBindViewHolder passes it the position
 * minus one.
 */
package com.eldetra.ui.adapters.orderdetails

import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList

class OrderDetailsContentAdapter
(selectedImages: RxArrayList<Image>,
 itemClick: (position: Int) -> Unit,
 countBlockClick: (image: Image, position: Int) -> Unit,
 addMoreTiles: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedImages : RxArrayList<Image>

    private var HEADER_AND_FOOTER_COUNT = 2

    // Keys are view types. Each image's divideType must be -1, 0, 1 or 2, or get returns null and
    // the !! throws.
    private var delegateAdapters = SparseArrayCompat<OrderDetailsDelegateAdapter>()


    init {
        this.selectedImages = selectedImages
        // -99 is the header, 99 the footer; the others are image divide types
        delegateAdapters.put(-99, OrderDetailsPlusButtonAdapter(-99, this.selectedImages, addMoreTiles));
        delegateAdapters.put(-1, OrderDetailsAdapter(this.selectedImages, itemClick, countBlockClick))
        delegateAdapters.put(0, OrderDetailsThreeThreeAdapter(this.selectedImages, itemClick, countBlockClick))
        delegateAdapters.put(1, OrderDetailsThreeOneAdapter(this.selectedImages, itemClick, countBlockClick))
        delegateAdapters.put(2, OrderDetailsOneThreeAdapter(this.selectedImages, itemClick, countBlockClick))
        delegateAdapters.put(99, OrderDetailsPlusButtonAdapter(99, this.selectedImages, addMoreTiles))
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header receives -1 and the footer receives selectedImages.size.
        delegateAdapters.get(getItemViewType(position))!!.onBindViewHolder(holder, getItemPosition(position))
    }

    override fun getItemCount(): Int {
        // There are always two extra rows, so an empty selection still shows a header at 0 and a
        // footer at 1.
        return selectedImages.size + HEADER_AND_FOOTER_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        // Negative positions also count as the header.
        return if (isPositionHeader(position) || position < 0) -99 else {
            // Example with three images: positions 1 to 3 give the divideType of images 0 to 2,
            // and position 4 gives 99.
            if (isPositionFooter(position)) 99 else
                selectedImages[getItemPosition(position)].divideType
        }
    }

    private fun isPositionFooter(position: Int): Boolean {
        return position == itemCount - 1
    }

    private fun getItemPosition(position: Int): Int {
        return position - 1
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

}
