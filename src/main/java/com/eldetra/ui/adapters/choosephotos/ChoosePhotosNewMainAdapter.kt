/*
 * Binds photo tiles for a picker: each image is loaded center-cropped with Glide, marked low
 * quality when either side is under 800 px, and toggled between selected and unselected on tap.
 * Selection state is held in two places, Image.isSelected and the shared selectedImages list, and
 * each path that changes one also changes the other. The 1-based position in selectedImages gives
 * the badge number on the tile. A tap on a low-quality tile first shows a warning dialog, and both
 * the low-quality tap and a refused selection are reported through the callbacks.
 */
package com.eldetra.ui.adapters.choosephotos

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Image
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.rx.RxArrayList
import kotlinx.android.synthetic.main.rv_choose_photos.view.*
import java.util.ArrayList

class ChoosePhotosNewMainAdapter(private val context: Context,
                                 private var images: ArrayList<Image>,
                                 private val selectedImages: RxArrayList<Image>,
                                 private val showErrorClick: () -> Unit,
                                 private val lowQualityImageClick: () -> Unit,
                                 private val maxPhotoCount: Int): ChoosePhotosNewDelegateAdaper {


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChoosePhotosNewViewHolder(parent)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the outer adapter routes every row to this delegate's
        // onCreateViewHolder.
        val chooseNewPhotosVH = holder as ChoosePhotosNewViewHolder
        val photo = images[position]
        chooseNewPhotosVH.bind(photo)
    }


    inner class ChoosePhotosNewViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        parent.inflate(R.layout.rv_choose_photos)) {

        /**
         * A 1200x640 image counts as low quality because 640 < 800, so its tap opens the warning
         * instead of selecting the image directly.
         */
        fun bind(image: Image) {
            val options: RequestOptions = RequestOptions().centerCrop()
            Glide.with(context).load(image.path).apply(options).into(itemView.choosePhotosCardIv)
            //if LQ
            if (image.width < 800 || image.height < 800) {
                //if selected
                if (image.isSelected) {
                    processSelectedImage(image)
                } else { //if not selected
                    // Both blocks are set in every branch because holders are recycled and may
                    // still show the previous row's state.
                    itemView.choosePhotosCardLQBlock.visible()
                    itemView.choosePhotosCardSelectedBlock.gone()
                }
                // The click listener is replaced on each bind so that a recycled holder acts on
                // its current image.
                itemView.choosePhotosCardIv.setOnClickListener {
                    showQualityWarningDialog(image)
                }
            } else { //if not LQ
                //if selected
                if (image.isSelected) {
                    processSelectedImage(image)
                } else { //if not selected
                    itemView.choosePhotosCardLQBlock.gone()
                    itemView.choosePhotosCardSelectedBlock.gone()
                }
                itemView.choosePhotosCardIv.setOnClickListener {
                    onImageClicked(image)
                }
            }
        }


        /**
         * Shows a one-button low-resolution notice and leaves the selection unchanged.
         */
        fun showQualityWarningDialog() {
            lowQualityImageClick.invoke()
            val dialog = Dialog(context, R.style.dialogStyle)
            dialog.setContentView(R.layout.dialog_ttb)
            dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.findViewById<TextView>(R.id.dialogTTBTitle).text = context.getString(R.string.quality_warning)
            dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText).text = context.getString(
                R.string.this_photo_has_low_resolution)
            dialog.findViewById<TextView>(R.id.dialogTTBButton).text = context.getString(R.string.close)
            dialog.findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }


        private fun showQualityWarningDialog(image: Image) {
            lowQualityImageClick.invoke()
            // A tap on a selected low-quality tile deselects it without a dialog and shows the
            // low-quality block again.
            if (image.isSelected) {
                processClickOnSelectedImage(image)
                itemView.choosePhotosCardLQBlock.visible()
            } else {
                val dialog = Dialog(context, R.style.dialogStyle)
                dialog.setContentView(R.layout.dialog_tttwob)
                dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.findViewById<TextView>(R.id.dialogTTTwoBTitle).text = context.getString(R.string.quality_warning)
                dialog.findViewById<TextView>(R.id.dialogTTTwoBText).text = context.getString(R.string.this_photo_has_low_resolution)
                dialog.findViewById<TextView>(R.id.dialogTTTwoBLeftButton).text = context.getString(R.string.use_anyway)
                dialog.findViewById<TextView>(R.id.dialogTTTwoBRightButton).text = context.getString(R.string.close)
                // "Use anyway" goes through onImageClicked, so the maxPhotoCount limit still
                // applies.
                dialog.findViewById<TextView>(R.id.dialogTTTwoBLeftButton).setOnClickListener {
                    onImageClicked(image)
                    dialog.dismiss()
                }
                dialog.findViewById<TextView>(R.id.dialogTTTwoBRightButton).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }


        private fun onImageClicked(image: Image) {
            if (!image.isSelected) {
                // The image is added only while ImagesSelect.getCopiesCount(selectedImages) is
                // below maxPhotoCount; otherwise showErrorClick reports the refusal.
                if (ImagesSelect.getCopiesCount(selectedImages) < maxPhotoCount) { //select new image
                    image.isSelected = true
                    selectedImages.add(image)
                    // The badge is 1-based: the third image selected shows "3".
                    itemView.choosePhotosCardSelectedTv.text = (selectedImages.indexOf(image) + 1).toString()
                    itemView.choosePhotosCardLQBlock.gone()
                    itemView.choosePhotosCardSelectedBlock.visible()
                } else { //show error
                    showErrorClick.invoke()
                }
            } else {
                processClickOnSelectedImage(image) //remove selected image
            }
        }


        private fun processSelectedImage(image: Image) {
            itemView.choosePhotosCardLQBlock.gone()
            itemView.choosePhotosCardSelectedBlock.visible()
            // Every entry is scanned, so if several paths match, the last matching index sets the
            // badge.
            selectedImages.forEachIndexed { index, im ->
                if (im.path == image.path)
                    itemView.choosePhotosCardSelectedTv.text = (index + 1).toString()
            }
        }


        private fun processClickOnSelectedImage(image: Image) {
            // Finds the entry by path instead of by reference, keeping the last matching index.
            var index = 0
            selectedImages.forEachIndexed { i, im ->
                if (im.path == image.path)
                    index = i
            }
            selectedImages.removeAt(index)
            // The flag is cleared so that later binds of this image take the unselected branch.
            image.isSelected = false
            itemView.choosePhotosCardSelectedBlock.gone()
        }
    }
}
