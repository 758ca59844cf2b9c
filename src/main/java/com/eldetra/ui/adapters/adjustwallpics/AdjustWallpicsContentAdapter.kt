package com.eldetra.ui.adapters.adjustwallpics

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView

import com.eldetra.extensions.loadCroppedBitmap
import com.eldetra.extensions.setTranslateBitmap
import com.eldetra.model.beans.Image

/**
 * Square thumbnails of the images on the Adjust screen, each showing its current crop.
 * AdjustWallpicsFragment refreshes the edited image's row after every crop.
 */
class AdjustWallpicsContentAdapter(private val images: List<Image>,
                                   private val size: Int) : RecyclerView.Adapter<AdjustWallpicsContentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(images[position])

    override fun getItemCount() = images.size

    inner class ViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(image: Image) {
            // The same previews as Order details: uncropped images get the default window.
            if (image.transformation == null) {
                imageView.setTranslateBitmap(image, 500, 10)
            } else {
                imageView.loadCroppedBitmap(image)
            }
        }
    }
}
