/*
 * Presenter for a photo-picking screen that loads device images from MediaStore, either all of
 * them or one album, and keeps their selection flags and a remaining-photo counter in step with
 * the shared ImagesSelect selection. Loads run in background coroutines and pass through
 * fillRvIfLatest, so only the newest request reaches the view. onResume subscribes to selection
 * changes and then starts a load through the permission check, and onPause drops that
 * subscription. Each selection change rebuilds isSelected on the loaded images, recounts used
 * slots and enables or disables the next button.
 */
package com.eldetra.mvp.presenters.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import com.eldetra.R
import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.model.beans.Image
import com.eldetra.mvp.views.fragments.ChoosePhotosNewView
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.coroutines.Android
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

/**
 * The view comes through the constructor, but context, helpers and userData are field-injected
 * lateinit values, so injection must finish before any method here is called.
 */
class ChoosePhotosNewPresenterImpl @Inject constructor(private val view: ChoosePhotosNewView) : ChoosePhotosNewPresenter {

    @Inject lateinit var context: Context
    @Inject lateinit var helpers: WallpicsHelpers
    @Inject lateinit var userData: UserData

    /**
     * Stays null until fillRvWithAlbumImages runs, which is its only writer; while null,
     * refreshRecyclerViewData loads every image.
     */
    private var albumName: String? = null
    /**
     * The list last handed to the view, which the selection subscriber walks to update isSelected;
     * null until the first load finishes.
     */
    private var images: ArrayList<Image>? = null
    /**
     * Number of the newest load; fillRvIfLatest compares against it to drop stale results.
     */
    private var loadRequest = 0

    private var selectedImagesDisposable: Disposable? = null

    /**
     * Slots used by the current selection, summed by setImagesCount and subtracted from the
     * maximum in calculateCurrentPhotosCount.
     */
    private var currentCount: Int = 0

    override fun startOrderDetailsFragment() {
        if (context.isNetworkConnected()) {
            view.startOrderDetailsFragment()
        } else {
            // The retry action calls this method again, so connectivity is checked anew; the
            // second action does nothing.
            view.showNoInternetDialog({ startOrderDetailsFragment() }, {})
        }
    }

    override fun onChooseAlbumButtonClick() {
        if (checkPermission()) {
            view.startChooseAlbumFragment()
        }
    }

    override fun checkWriteExternalStoragePermission() {
        // Runtime permissions start at Android M; on older versions the permission is granted at
        // install, so the load runs directly.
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
                // Still denied, so the user is sent to the app's system settings to grant it
                // there.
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
        // async with no context runs getAllPhotos off the calling thread.
        val getImages = async { getAllPhotos() }
        fillRvIfLatest(getImages)
    }

    override fun fillRvWithAlbumImages(albumName: String) {
        this.albumName = albumName
        // The localized "all photos" entry loads everything instead of querying a bucket by that
        // name; it is still stored in albumName, so a refresh takes this branch again.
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
        // Numbered before the coroutine starts, so the most recent call holds the highest number
        // even if an earlier query finishes later.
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
        val result: ArrayList<Image> = ArrayList()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT)
        // Newest-modified first; the resolver or the query may return null, which gives an empty
        // list through the loop guard.
        val cursor: Cursor? = context.contentResolver?.query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")
        val column_index_data: Int? = cursor?.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor != null && cursor.moveToNext()) {
            val path: String? = if (column_index_data != null) cursor.getString(column_index_data) else null
            val album = cursor.getString(cursor.getColumnIndex(projection[1]))
            var width: Int = cursor.getInt(cursor.getColumnIndex(projection[2]))
            var height: Int = cursor.getInt(cursor.getColumnIndex(projection[3]))
            // MediaStore may store 0 for a missing size, so the size is then read from the file
            // header instead.
            if (path != null && (width == 0 || height == 0)) {
                val widthAndHeight = getImageWidthAndHeight(path)
                width = widthAndHeight.first
                height = widthAndHeight.second
            }
            // Rows without a file path produce no Image and are skipped.
            val image: Image? = path?.let { Image(album, it, false, 0, -1, width, height, getMaxScale(width, height),
                    getThreeThreeScale(width, height), getOneThreeScale(width, height),
                    getThreeOneScale(width, height)) }
            try {
                // Keeps images already in the shared selection checked after a reload; if this
                // step throws, the trace is printed and the row is left out.
                for (selectedImage in ImagesSelect.selectedImages) {
                    if (image?.path == selectedImage.path) image?.isSelected = true
                }
                if (image != null) result.add(image)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Closed only after the loop has read every row.
        cursor?.close()
        return result
    }

    private fun getAlbumPhotos(albumName: String): ArrayList<Image> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val result: ArrayList<Image> = ArrayList()
        // The album name is bound to the ? placeholder through selectionArgs instead of being
        // joined into the SQL text.
        val selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?"
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT)
        val cursor = context.contentResolver?.query(uri, projection, selection, arrayOf(albumName), MediaStore.Images.Media.DATE_MODIFIED + " DESC")
        val column_index_data = cursor?.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor != null && cursor.moveToNext()) {
            val path = if (column_index_data != null) cursor.getString(column_index_data) else null
            val name = cursor.getString(cursor.getColumnIndex(projection[1]))
            var width: Int = cursor.getInt(cursor.getColumnIndex(projection[2]))
            var height: Int = cursor.getInt(cursor.getColumnIndex(projection[3]))
            if (path != null && (width == 0 || height == 0)) {
                val widthAndHeight = getImageWidthAndHeight(path)
                width = widthAndHeight.first
                height = widthAndHeight.second
            }
            val image: Image? = path?.let { Image(name, it, false, 0, -1, width, height, getMaxScale(width, height),
                    getThreeThreeScale(width, height), getOneThreeScale(width, height),
                    getThreeOneScale(width, height)) }
            try {
                for (selectedImage in ImagesSelect.selectedImages) {
                    if (image?.path == selectedImage.path) image?.isSelected = true
                }
                if (image != null) result.add(image)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor?.close()
        return result
    }

    private fun getImageWidthAndHeight(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        // Only the header is decoded, so no pixel memory is allocated; if decoding fails, outWidth
        // and outHeight are -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(path).absolutePath, options)
        val height = options.outHeight
        val width = options.outWidth
        return Pair(width, height)
    }

    private fun checkPermission() = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    override fun onResume() {
        calculateCurrentPhotosCount()
        // The button stays disabled until the subscriber sees a non-empty selection.
        view.disableNextButton()
        selectedImagesDisposable = ImagesSelect.selectedImages.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                ?.subscribe ({ imagesCollection ->
                    images?.forEach {
                        // Zeroed and rebuilt over the whole selection on each pass, so after the
                        // loop it holds one full total, provided at least one image is loaded.
                        currentCount = 0
                        it.isSelected = false
                        imagesCollection.forEach { image ->
                            setImagesCount(image)
                            if (image.path == it.path) it.isSelected = true
                        }
                    }
                    // The adapter is refreshed after every isSelected flag has been rewritten.
                    view.notifyContentAdapter()
                    val size: Int = imagesCollection.size
                    calculateCurrentPhotosCount()
                    if (size == 0) {
                        // An empty selection clears the multiple-order offer flag held in
                        // userData.
                        userData.setIsMultiplyOrderOffered(false)
                    }
                    when {
                        size < 1 -> view.disableNextButton()
                        size >= 1 -> view.enableNextButton()
                    }
                })
        // Subscribing first means the selection state is live before images load.
        checkWriteExternalStoragePermission()
    }

    override fun onPause() {
        // Stops selection updates from reaching the view while paused; onResume subscribes again.
        selectedImagesDisposable?.dispose()
    }

    private fun calculateCurrentPhotosCount() {
        // For example, if getMaxPhotoCount returns 30 and one image has divideType 0 and 2 copies,
        // 30 − 18 = 12 is shown.
        setPhotosCount(helpers.getMaxPhotoCount() - currentCount)
    }

    private fun setImagesCount(image: Image) {
        // divideType 0 counts 9, 1 or 2 counts 3, and anything else counts 1, each multiplied by
        // copies; divideType 1 with 3 copies adds 9.
        val count = when (image.divideType) {
            0 -> 9
            1, 2 -> 3
            else -> 1
        } * image.copies
        // A zero or negative product, for example from 0 copies, leaves the total unchanged.
        if (count > 0) currentCount += count
    }

    private fun setPhotosCount(count: Int) {
        // Joins three string resources with spaces around the remaining count.
        view.setPhotosCount(StringBuilder().append(context.getString(R.string.choose)).append(" ")
                .append(context.getString(R.string.up_to)).append(" ").append(count).append(" ")
                .append(context.getString(R.string.photos)).toString())
    }
}
