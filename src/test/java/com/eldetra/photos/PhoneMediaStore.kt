/*
 * Gives Robolectric a MediaStore images table, so the app's photo queries return what the tests
 * add. install() registers it under the media authority. addPhoto then writes a PNG and inserts
 * its row through the content resolver, which lands here. Every call ignores its URI and works on
 * the one table.
 */
package com.eldetra.photos

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore.Images.Media
import org.robolectric.Robolectric
import java.io.File

/**
 * The host's part: the phone's MediaStore images table (authority "media"), which Robolectric doesn't have. Rows are
 * kept in SQLite and queried as a phone's provider does, with the caller's selection in parentheses.
 */
class PhoneMediaStore : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // The database is in memory, so every registration starts empty.
        db = SQLiteDatabase.create(null)
        // Columns take MediaStore's own names, so the app's projections and sort orders resolve
        // against them.
        db.execSQL("CREATE TABLE images (${Media._ID} INTEGER PRIMARY KEY, ${Media.DATA} TEXT, ${Media.BUCKET_ID} INTEGER, " +
                "${Media.BUCKET_DISPLAY_NAME} TEXT, ${Media.WIDTH} INTEGER, ${Media.HEIGHT} INTEGER, " +
                "${Media.DATE_MODIFIED} INTEGER, ${Media.DATE_TAKEN} INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            SQLiteQueryBuilder().apply { tables = "images" }.query(db, projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Returns the URI with the new row id, which db.insert gives as -1 on failure.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

    /**
     * One type for every URI; addPhoto writes only PNGs.
     */
    override fun getType(uri: Uri): String? = "image/png"

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
            db.update("images", values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = db.delete("images", selection, selectionArgs)

    companion object {
        fun install() {
            Robolectric.setupContentProvider(PhoneMediaStore::class.java, "media")
        }

        /** Writes a solid PNG of that size to [dir] and inserts its row as the camera app would; returns its path. */
        fun addPhoto(dir: File, album: String, width: Int, height: Int, color: Int, time: Long): String {
            // Album and time make up the name, so photos in one album need different times.
            val file = File(dir, "${album}_$time.png")
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(color)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
            val values = ContentValues()
            values.put(Media.DATA, file.absolutePath)
            // hashCode gives one bucket id per album name.
            values.put(Media.BUCKET_ID, album.hashCode())
            values.put(Media.BUCKET_DISPLAY_NAME, album)
            values.put(Media.WIDTH, width)
            values.put(Media.HEIGHT, height)
            // DATE_MODIFIED is in seconds and DATE_TAKEN in milliseconds, as MediaStore keeps
            // them.
            values.put(Media.DATE_MODIFIED, time)
            values.put(Media.DATE_TAKEN, time * 1000)
            // Goes through the resolver, so install() must have run.
            org.robolectric.RuntimeEnvironment.getApplication().contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values)
            return file.absolutePath
        }
    }
}
