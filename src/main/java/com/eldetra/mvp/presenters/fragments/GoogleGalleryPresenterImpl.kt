/*
 * Runs a gallery screen for images from the Google Photos package. onViewCreated shows either the
 * list or a connect block depending on whether that package is installed, and fills the list with
 * the already-selected images of type 3. addImageToRv decodes each new URI to read its size and
 * scale limits. From onResume to onPause the presenter follows the shared selection list and
 * re-marks isSelected on the main thread. onViewCreated must run first: images stays null until
 * then, and any additions made before it are dropped.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore

import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.model.beans.Image
import com.eldetra.mvp.views.fragments.GoogleGalleryView
import com.eldetra.utils.ImagesSelect

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList

import javax.inject.Inject

class GoogleGalleryPresenterImpl @Inject constructor(
    private val view: GoogleGalleryView
) : GoogleGalleryPresenter {

    /**
     * Field-injected after construction, so every method that reads packageManager or
     * contentResolver fails if it is called before injection.
     */
    @Inject
    lateinit var context: Context

    /**
     * Holds references taken from ImagesSelect.selectedImages, so the isSelected changes made in
     * onResume also change those shared objects.
     */
    private var images: ArrayList<Image>? = null
    private var selectedImagesDisposable: Disposable? = null

    override fun onViewCreated() {
        if (isGooglePhotosInstalled()) {
            view.showRv()
        } else {
            view.showConnectionBlock()
        }

        // A new list is made on each call, which discards images added earlier through
        // addImageToRv.
        images = ArrayList()
        // image type 3 marks images coming from Google Photos
        ImagesSelect.selectedImages.forEach {
            if (it.imageType == 3)
                images?.add(it)
        }
        images?.let { view.fillRvWithImages(it) }
    }

    override fun onConnectButtonClick() {
        if (isGooglePhotosInstalled()) {
            view.showRv()
        } else {
            view.startGooglePlay()
        }
    }

    override fun addImageToRv(uri: Uri) {
        // The whole bitmap is decoded only to read its width and height, and it is recycled as
        // soon as those values are copied into the Image.
        val bitmap =
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)

        val image = Image(
            path = uri.toString(),
            isSelected = false,
            imageType = 3,
            divideType = -1,
            width = bitmap.width,
            height = bitmap.height,
            maxScale = getMaxScale(bitmap.width, bitmap.height),
            maxThreeThreeScale = getThreeThreeScale(bitmap.width, bitmap.height),
            maxOneThreeScale = getOneThreeScale(bitmap.width, bitmap.height),
            maxThreeOneScale = getThreeOneScale(bitmap.width, bitmap.height)
        )

        bitmap.recycle()

        images?.add(image)
        view.notifyContentAdapter()
    }

    override fun onResume() {
        selectedImagesDisposable = ImagesSelect.selectedImages.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each image is reset and then set true if any selected entry shares its path.
                // With selected paths {a, b} and images {a, c}, a becomes true and c false.
                images?.forEach { image ->
                    image.isSelected = false
                    it.forEach {
                        if (it.path == image.path)
                        {
                            image.isSelected = true
                        }
                    }
                }
                view.notifyContentAdapter()
            }
    }

    override fun onPause() {
        // Ends the updates while the screen is paused, and onResume subscribes again.
        selectedImagesDisposable?.dispose()
    }

    override fun isGooglePhotosInstalled(): Boolean {
        val pm = context.packageManager
        return try {
            // NameNotFoundException means the Google Photos package is absent, so the result is
            // false.
            val i = pm.getPackageInfo("com.google.android.apps.photos", PackageManager.GET_ACTIVITIES)
            i != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
