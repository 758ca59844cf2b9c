/*
 * Drives the photo grid for one gallery type, forwarding each position to the image delegate or
 * the add-tile delegate by view type. It filters the shared selection down to this gallery and
 * passes that same list object to the image delegate, which numbers selected cards from it.
 */
package com.eldetra.ui.adapters.choosephotos.old

import android.content.Context
import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList

class ChoosePhotosContentAdapter(context: Context, private var images: ArrayList<Image>,
                                 private val selectedImages: RxArrayList<Image>,
                                 private val galleryType: Int, addClick: () -> Unit,
                                 showErrorClick: () -> Unit, showLQClick: () -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val PHOTO_ITEM = 0
        const val FOOTER = 1
    }

    private var delegateAdapters = SparseArrayCompat<ChoosePhotosDelegateAdapter>()
    private val selectedCurrentGalleryImages = arrayListOf<Image>()
    private var choosePhotosAdapter: ChoosePhotosMainAdapter

    init {
        selectedImages.forEach {
            if (it.imageType == galleryType) {
                selectedCurrentGalleryImages.add(it)
            }
        }

        choosePhotosAdapter = ChoosePhotosMainAdapter(context, images, selectedImages,
                selectedCurrentGalleryImages, showErrorClick, showLQClick)
        delegateAdapters.put(PHOTO_ITEM, choosePhotosAdapter)
        delegateAdapters.put(FOOTER, ChoosePhotosAddAdapter(addClick))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters.get(getItemViewType(position))!!.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)

    /**
     * With 5 images, positions 0 to 4 are photos and position 5 is the footer.
     */
    override fun getItemViewType(position: Int) = if (position == images.size) FOOTER else PHOTO_ITEM

    /**
     * Only types 3 and 4 add a slot for the add tile; for other types position images.size is
     * never reached.
     */
    override fun getItemCount() = when (galleryType) {
        0, 1, 2 -> images.size
        3, 4 -> images.size + 1
        else -> images.size
    }

    /**
     * Both adapters need the new list so that footer detection and binding agree; no refresh is
     * triggered here.
     */
    fun setData(images: ArrayList<Image>) {
        this.images = images
        choosePhotosAdapter.setData(images)
    }

    fun notifyDataChanged() {
        // Refilled in place because the image delegate holds this exact list.
        selectedCurrentGalleryImages.clear()
        selectedImages.forEach {
            if (it.imageType == galleryType) {
                selectedCurrentGalleryImages.add(it)
            }
        }
        notifyDataSetChanged()
    }
}
