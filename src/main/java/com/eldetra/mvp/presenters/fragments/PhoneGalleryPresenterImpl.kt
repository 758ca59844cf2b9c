/*
 * Loads phone gallery images from the MediaStore, either every image or one bucket, and hands them
 * to the view. On API 23 and above, each load depends on the storage permission: if it is granted,
 * refreshRecyclerViewData runs; if not, the view shows an access block or opens system settings.
 * The queries run in async coroutines, and fillRvIfLatest keeps only the newest result in images.
 * onResume subscribes to ImagesSelect.selectedImages and marks isSelected on that list, and
 * onPause disposes the subscription, so the two calls are meant to come in pairs.
 */
package com.eldetra.mvp.presenters.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.ContextCompat

import com.eldetra.R
import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.Size
import com.eldetra.mvp.views.fragments.PhoneGalleryView
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.coroutines.Android

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

class PhoneGalleryPresenterImpl @Inject constructor(private val view: PhoneGalleryView) : PhoneGalleryPresenter {

    /**
     * Injected after construction, so it must be set before any load or permission check, or
     * reading this lateinit property throws.
     */
    @Inject lateinit var context: Context
    /**
     * Last list given to the view, which the selection subscription changes in place; it is null
     * until the first load finishes.
     */
    private var images: ArrayList<Image>? = null
    /**
     * Remembered so that a refresh reloads the same album; null means all images.
     */
    private var albumName: String? = null
    private var selectedImagesDisposable: Disposable? = null
    private var loadRequest = 0

    override fun checkWriteExternalStoragePermission() {
        // Below API 23 permissions are granted at install time, so the images load directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                refreshRecyclerViewData()
            } else {
                view.showEnableAccessBlock()
            }
        } else {
            refreshRecyclerViewData()
        }
    }

    override fun onEnableAccessButtonClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                refreshRecyclerViewData()
            } else {
                view.openAppSystemSettings()
            }
        } else {
            refreshRecyclerViewData()
        }
    }

    override fun refreshRecyclerViewData() {
        if (albumName != null) {
            fillRvWithAlbumImages(albumName!!)
        } else {
            fillRVWithAllImages()
        }
    }

    private fun fillRVWithAllImages() {
        val getImages = async { getAllPhotos() }
        fillRvIfLatest(getImages)
    }

    override fun fillRvWithAlbumImages(albumName: String) {
        this.albumName = albumName
        // Matching the localized "all photos" label picks the unfiltered query, even though
        // albumName still stores the label.
        val getImages = if (albumName == context.getString(R.string.all_photos)) {
            async { getAllPhotos() }
        } else {
            async { getAlbumPhotos(albumName) }
        }
        fillRvIfLatest(getImages)
    }

    /**
     * Hands the loaded images to the view only when no later load has started meanwhile, so a
     * slower earlier load can't replace a newer album's images.
     */
    private fun fillRvIfLatest(getImages: Deferred<ArrayList<Image>>) {
        // For example, loads A then B get 1 and 2; if A finishes after B, 1 differs from
        // loadRequest 2, so A is dropped.
        val request = ++loadRequest
        launch(Android) {
            val result = getImages.await()
            if (request == loadRequest) {
                images = result
                view.fillRvWithImages(result)
            }
        }
    }

    private fun getAllPhotos(): ArrayList<Image> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val images = arrayListOf<Image>()
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // Ordered by DATE_MODIFIED with no direction given, which means ascending, so the oldest
        // images come first; a null cursor skips the loop and returns an empty list.
        val cursor = context.contentResolver?.query(uri, projection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED)
        val columnIndexData = cursor?.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

        while (cursor != null && cursor.moveToNext()) {
            val absolutePathOfImage = columnIndexData?.let { cursor.getString(it) }
            val bucket = cursor.getString(cursor.getColumnIndex(projection[1]))
            // Reads only the file header for each row to get its dimensions, and the scale values
            // below are derived from them.
            val size = absolutePathOfImage?.let {  getImageWidthAndHeight(it) }
            val imageObject: Image? = if (absolutePathOfImage != null && size != null) {
                Image(bucket, absolutePathOfImage, false, 0, -1, size.width, size.height,
                        getMaxScale(size.width, size.height), getThreeThreeScale(size.width, size.height),
                        getOneThreeScale(size.width, size.height), getThreeOneScale(size.width, size.height))
            } else {
                null
            }
            // A failure while checking selection or adding is printed, and the loop moves on to
            // the next row.
            try {
                // Marks the new Image as selected when its path matches an already selected image,
                // so selection survives a reload.
                ImagesSelect.selectedImages.forEach { image ->
                    if (imageObject?.path == image.path) {
                        imageObject?.isSelected = true
                    }
                }
                imageObject?.let { images.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor?.close()
        return images
    }

    private fun getAlbumPhotos(albumName: String): ArrayList<Image> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val images = arrayListOf<Image>()
        val selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // Filters on the bucket name through a bound argument and passes no sort order, so the
        // provider's default order applies.
        val cursor = context.contentResolver?.query(uri, projection, selection, arrayOf(albumName), null)
        val columnIndexData = cursor?.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

        while (cursor != null && cursor.moveToNext())  {
            val absolutePathOfImage = columnIndexData?.let { cursor.getString(it) }
            val bucket = cursor.getString(cursor.getColumnIndex(projection[1]))
            val size = absolutePathOfImage?.let {  getImageWidthAndHeight(it) }
            val imageObject: Image? = if (absolutePathOfImage != null && size != null) {
                Image(bucket, absolutePathOfImage, false, 0, -1, size.width, size.height,
                        getMaxScale(size.width, size.height), getThreeThreeScale(size.width, size.height),
                        getOneThreeScale(size.width, size.height), getThreeOneScale(size.width, size.height))
            } else {
                null
            }
            try {
                // Restores selection by path, the same way getAllPhotos does.
                ImagesSelect.selectedImages.forEach { image ->
                    if (imageObject?.path == image.path) {
                        imageObject?.isSelected = true
                    }
                }
                imageObject?.let { images.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor?.close()
        return images
    }

    private fun getImageWidthAndHeight(uri: String): Size = BitmapFactory.Options().run {
        // Only outWidth and outHeight are filled, and no pixel buffer is allocated for the image.
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(uri).absolutePath, this)
        Size(outWidth, outHeight)
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted.
     */
    private fun checkPermission() = ContextCompat.checkSelfPermission(context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    override fun onResume() {
        // Observed on the main thread, so changing images and notifying the adapter both happen
        // there; before the first load, images is null and only the notify runs.
        selectedImagesDisposable = ImagesSelect.selectedImages.asObservable()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { selectedImages -> images?.forEach { image ->
                    image.isSelected = false
                    // Each image is first reset to unselected and then set when its path matches,
                    // so deselections show up too.
                    selectedImages.forEach { selectedImage ->
                        if (selectedImage.path == image.path) {
                            image.isSelected = true
                        }
                    }
                }
                view.notifyContentAdapter()
            }
        // Reloads on every resume, after subscribing, so a permission granted in settings takes
        // effect.
        checkWriteExternalStoragePermission()
    }

    override fun onPause() {
        // The disposable is replaced on each onResume, so only the latest subscription is disposed
        // here.
        selectedImagesDisposable?.dispose()
    }
}
