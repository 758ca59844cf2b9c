/*
 * Adapts a RecyclerView over the images list by handing each row to a delegate chosen by view
 * type, with delegates kept in a SparseArrayCompat keyed by type. Only PHOTO_ITEM is registered
 * and getItemViewType returns it for every position, so every row goes to
 * ChoosePhotosNewMainAdapter. That delegate gets the same images list, so the positions counted
 * here index straight into its list.
 */
package com.eldetra.ui.adapters.choosephotos

import android.content.Context
import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList
import java.util.ArrayList

class ChoosePhotosNewContentAdapter(context: Context,
                                    private var images: ArrayList<Image>,
                                    selectedImages: RxArrayList<Image>,
                                    showErrorClick: () -> Unit,
                                    lowQualityImageClick: () -> Unit,
                                    private val maxPhotoCount: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object { const val PHOTO_ITEM = 0 }
    /**
     * Maps each view type to the delegate that creates and binds its rows.
     */
    private val delegateAdapters = SparseArrayCompat<ChoosePhotosNewDelegateAdaper>()
    private val choosePhotosAdapter = ChoosePhotosNewMainAdapter(context, images, selectedImages, showErrorClick,
        lowQualityImageClick, maxPhotoCount)

    init {
        delegateAdapters.put(PHOTO_ITEM, choosePhotosAdapter)
    }


    override fun getItemViewType(position: Int): Int{
        return PHOTO_ITEM
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws if a position reports a view type with no registered delegate.
        delegateAdapters.get(getItemViewType(position))!!.onBindViewHolder(holder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)
    }


    /**
     * Row count comes from the images list that is shared with the delegate.
     */
    override fun getItemCount(): Int {
        return images.size
    }
}
