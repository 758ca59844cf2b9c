/*
 * Builds the album list for an image picker from the device's external MediaStore images and hands
 * it to ChooseAlbumView. getAlbums runs the queries off the main thread in an async coroutine,
 * then a coroutine on the Android dispatcher awaits that work and fills the view. The list starts
 * with a synthetic all-photos entry, followed by one entry per image bucket, and each entry
 * carries its total image count and how many of the passed-in selected images belong to it. The
 * injected context must be set before getAlbums is called.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import com.eldetra.R
import com.eldetra.model.beans.Album
import com.eldetra.model.beans.Image
import com.eldetra.mvp.views.fragments.ChooseAlbumView
import com.eldetra.utils.coroutines.Android
import com.eldetra.utils.rx.RxArrayList

import javax.inject.Inject

import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

class ChooseAlbumPresenterImpl @Inject constructor(private val view: ChooseAlbumView) : ChooseAlbumPresenter {

    @Inject
    lateinit var context: Context

    override fun getAlbums(selectedImages: RxArrayList<Image>) {

        var albumList: ArrayList<Album>? = null

        // Runs on the default coroutine pool; the result is written to albumList instead of being
        // returned.
        val getAlbums = async {
            albumList = getAllAlbums(selectedImages)
        }

        launch(Android) {
            // Awaiting here ensures albumList has been assigned before it is read on the UI
            // dispatcher.
            getAlbums.await()
            albumList?.let { it -> view.fillRVWithAlbums(it) }
        }

    }

    // Querying All Albums
    private fun getAllAlbums(selectedImages: RxArrayList<Image>): ArrayList<Album> {
        var cursor: Cursor?

        val projection = arrayOf(MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATE_TAKEN)
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val albums = ArrayList<Album>()
        val check = ArrayList<Long>()
        val orderBy = MediaStore.Images.Media.DATE_TAKEN
        albums.add(getAllPhotosAlbum(selectedImages))
        //query the uri
        cursor = context.contentResolver?.query(uri, projection, "1) GROUP BY 1,(2", null, "MAX($orderBy) DESC")
        while (cursor != null && cursor.moveToNext()) {
            //read the bucket id
            val bId = cursor.getLong(cursor.getColumnIndex(projection[0]))
            // check skips a bucket id that has already been turned into an album.
            if (!check.contains(bId)) {
                val bName = cursor.getString(cursor.getColumnIndex(projection[1]))
                val data = cursor.getString(cursor.getColumnIndex(projection[2]))
                val count = photoCountByAlbum(bName)
                var selectedImageCount = 0
                // Counts the selected images whose name equals this bucket's display name.
                selectedImages.forEach { image: Image -> if (image.name == bName) selectedImageCount++ }
                val album = Album(bId, bName, data, count, selectedImageCount)
                //add the folder
                albums.add(album)
                //add the folder id to the check to ignore if it has already been added.
                check.add(bId)
            }
        }
        cursor?.close()

        return albums
    }

    private fun getAllPhotosAlbum(selectedImages: RxArrayList<Image>): Album {
        var cursor: Cursor?

        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val orderBy = MediaStore.Images.Media.DATE_MODIFIED
        var imagesCount = 0
        var selectedImagesCount = 0
        var cover: String? = null
        //query the uri
        cursor = context.contentResolver?.query(uri, projection, null, null, orderBy)
        val columnIndexData = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        while (cursor != null && cursor.moveToNext()) {
            val currentImagePath = if (columnIndexData != null) cursor.getString(columnIndexData) else null
            // Rows arrive in ascending DATE_MODIFIED order, so the first path, the least recently
            // modified image, becomes the cover.
            if (cover == null) {
                cover = currentImagePath
            }
            selectedImages.forEach { image: Image -> if (currentImagePath == image.path) selectedImagesCount++ }
            imagesCount++
        }
        cursor?.close()
        // Id -1 marks this synthetic entry; when there are no rows, cover stays null and toString
        // gives the text "null".
        return Album(-1L, context.getString(R.string.all_photos), cover.toString(), imagesCount, selectedImagesCount)
    }

    // Querying for images for a specific album
    private fun photoCountByAlbum(bucketName: String): Int {
        var result = 0
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?"
            val orderBy = MediaStore.Images.Media.DATE_TAKEN
            val cursor = context.contentResolver.query(uri, null, selection, arrayOf(bucketName), "$orderBy DESC")
            if (cursor.count > 0) {
                result = cursor.count
            }

            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

}
