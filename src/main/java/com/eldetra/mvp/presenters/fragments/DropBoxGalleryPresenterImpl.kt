/*
 * Presenter for the Dropbox gallery: it shows the image list or a connect prompt depending on
 * whether the Dropbox app is installed, and keeps its own list of Dropbox images. onViewCreated
 * seeds that list from the shared ImagesSelect selection. addImageToRv appends chooser results
 * only after Glide has loaded them to read their size. onResume re-marks which listed images are
 * selected on every selection change, and onPause disposes that subscription.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dropbox.chooser.android.DbxChooser
import com.eldetra.R
import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.extensions.isImage
import com.eldetra.model.beans.Image
import com.eldetra.mvp.views.fragments.DropBoxGalleryView
import com.eldetra.utils.ImagesSelect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import javax.inject.Inject

class DropBoxGalleryPresenterImpl  @Inject constructor(private val view: DropBoxGalleryView) : DropBoxGalleryPresenter {

    /**
     * Null until onViewCreated runs; before that, addImageToRv loads an image but never stores it,
     * and onResume marks nothing.
     */
    private var images: ArrayList<Image>? = null

    @Inject
    lateinit var context: Context

    private var selectedImagesDisposable: Disposable? = null

    override fun onViewCreated() {
        if(isDropBoxPhotosInstalled()){
            view.showRv()
        }else{
            view.showConnectionBlock()
        }

        images = ArrayList()
        // Only entries with imageType 4, the type given to chooser results below, are carried over
        // from the global selection.
        ImagesSelect.selectedImages.filter { it.imageType == 4 }.forEach({ images?.add(it) })
        images?.let { view.fillRvWithImages(it)}
    }

    override fun onConnectButtonClick() {
        if(isDropBoxPhotosInstalled()){
            view.showRv()
        }else{
            view.startGooglePlay()
        }

    }

    override fun addImageToRv(dropBoxResult: DbxChooser.Result) {
        if(dropBoxResult.link.toString().isImage()) {
            // Original size is requested so intrinsicWidth and intrinsicHeight are the image's
            // full dimensions, which the scale limits below depend on.
            val options = RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            val newImage = Image(dropBoxResult.name, dropBoxResult.link.toString(), false, 4, -1, 0, 0)
            Glide.with(context).load(dropBoxResult.link.toString()).apply(options).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Dimensions are set only once Glide delivers the drawable, so the image joins
                    // the list asynchronously, after this method has returned.
                    resource?.intrinsicHeight?.let { newImage.height = it }
                    resource?.intrinsicWidth?.let { newImage.width = it }
                    newImage.maxScale = getMaxScale(newImage.width, newImage.height)
                    newImage.maxThreeThreeScale = getThreeThreeScale(newImage.width, newImage.height)
                    newImage.maxOneThreeScale = getOneThreeScale(newImage.width, newImage.height)
                    newImage.maxThreeOneScale = getThreeOneScale(newImage.width, newImage.height)
                    // Duplicates are detected by path; a repeat shows an error instead of being
                    // added, and the adapter is refreshed either way.
                    if(images?.firstOrNull { it.path ==  newImage.path} == null){
                        images?.add(newImage)
                    }else{
                        view.showNotificationDialog(context.getString(R.string.dropbox_same_image_error))
                    }
                    view.notifyContentAdapter()
                }
            })
        }else{
            view.showNotificationDialog(context.getString(R.string.dropbox_wrong_file_type))
        }
    }

    override fun onResume() {
        selectedImagesDisposable = ImagesSelect.selectedImages.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Every listed image is reset and then marked selected if any entry in the emitted
            // selection has the same path.
            images?.forEach { image ->
                image.isSelected = false
                it.forEach {
                    if (it.path == image.path) {
                        image.isSelected = true
                    }
                }
            }
            view.notifyContentAdapter()
        })
    }

    override fun onPause() {
        selectedImagesDisposable?.dispose()
    }

    private fun isDropBoxPhotosInstalled() : Boolean{
        val pm = context.packageManager
        var app_installed = false
        try {
            // A missing package throws NameNotFoundException, which is treated as not installed.
            val info = pm.getPackageInfo("com.dropbox.android",
                    PackageManager.GET_ACTIVITIES)
            if (info != null) {
                app_installed = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

}
