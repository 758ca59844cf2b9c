/*
 * Binds one grid cell per image and lets the user toggle its selection. Images below 800 pixels on
 * either side count as low quality and only fire the LQ callback. Selections go into two lists
 * shared with the owning adapter: the overall list across galleries and this gallery's subset,
 * whose order gives each card's number.
 */
package com.eldetra.ui.adapters.choosephotos.old

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList
import kotlinx.android.synthetic.main.rv_choose_photos.view.*

/**
 * Делегат адаптера для элементов-изображений из галереи
 */
class ChoosePhotosMainAdapter(private val context: Context, private var images: ArrayList<Image>, val selectedImages: RxArrayList<Image>,
                              val selectedCurrentGalleryImages: ArrayList<Image>, val showErrorClick: () -> Unit,
                              val showLQClick: () -> Unit) : ChoosePhotosDelegateAdapter {
    inner class ChoosePhotosViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            parent.inflate(R.layout.rv_choose_photos)) {

        fun bind(image: Image) {
            Glide.with(context).load(image.path).apply(RequestOptions()
                    .centerCrop())
                    .into(itemView.choosePhotosCardIv)

            // Both sides must be at least 800; an 800x600 image falls to the low-quality branch.
            if (image.width >= 800 && image.height >= 800) {
                if (image.isSelected) {
                    // Every branch sets both overlay blocks, since a recycled holder may still
                    // show the previous image's state.
                    itemView.choosePhotosCardLQBlock.gone()
                    itemView.choosePhotosCardSelectedBlock.visible()

                    // The number is the 1-based position of the matching path in this gallery's
                    // selection; if no path matches it stays 1.
                    var selectedIndex = 1
                    selectedCurrentGalleryImages.forEachIndexed { index, currentImage ->
                        if (currentImage.path == image.path) {
                            selectedIndex = index + 1
                        }
                    }

                    itemView.choosePhotosCardSelectedTv.text = selectedIndex.toString()
                } else {
                    itemView.choosePhotosCardLQBlock.gone()
                    itemView.choosePhotosCardSelectedBlock.gone()
                }

                itemView.choosePhotosCardIv.setOnClickListener {
                    if (!image.isSelected) {
                        // The cap counts selections across all galleries, so at most 99 can be
                        // chosen in total; the 100th attempt reports an error instead.
                        if (selectedImages.size < 99) {
                            image.isSelected = true
                            selectedImages.add(image)
                            selectedCurrentGalleryImages.add(image)

                            // The badge is its 1-based place in this gallery's list, e.g. 3 when
                            // two were already selected.
                            itemView.choosePhotosCardSelectedTv.text = (selectedCurrentGalleryImages.indexOf(image) + 1).toString()
                            itemView.choosePhotosCardSelectedBlock.visible()
                        } else {
                            showErrorClick()
                        }
                    } else {
                        // Locate the image by path in each list; the loops keep the last matching
                        // index.
                        var index1 = 0
                        var index2 = 0
                        selectedImages.forEachIndexed { index, selectedImage ->
                            if (selectedImage.path == image.path) {
                                index1 = index
                            }
                        }

                        selectedCurrentGalleryImages.forEachIndexed { index, selectedImage ->
                            if (selectedImage.path == image.path) {
                                index2 = index
                            }
                        }

                        // Removal from the gallery list shifts later images down, but their badges
                        // change only when those cells are bound again.
                        selectedImages.removeAt(index1)
                        selectedCurrentGalleryImages.removeAt(index2)

                        image.isSelected = false
                        itemView.choosePhotosCardSelectedBlock.gone()
                    }
                }
            } else {
                itemView.choosePhotosCardLQBlock.visible()
                itemView.choosePhotosCardSelectedBlock.gone()

                // Low-quality cells never change selection; a click only reports the problem.
                itemView.choosePhotosCardIv.setOnClickListener {
                    showLQClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ChoosePhotosViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ChoosePhotosViewHolder
        itemHolder.bind(images[position])
    }

    // Only swaps the list; positions bound afterwards read from it.
    fun setData(images: ArrayList<Image>) {
        this.images = images
    }
}
