/*
 * Helpers that turn drawables and decoded files into bitmaps, crop them by a Transformation, cut
 * the result into a 3x3 grid or three bands, and write bitmaps out as files or Base64 text.
 * Cropping runs through getCroppedBitmap, which the grid and band helpers call first before
 * cutting tiles from its output; transformImageUpload picks one of these paths from an
 * ImageUpload's divideType. The ImageView and Image helpers load the picture with Glide at a
 * bounded size and do the same crop in the load callback before showing it.
 * decodeBitmapWithRotation straightens a decoded file by its EXIF orientation and updates the
 * upload's stored width and height to match.
 */
package com.eldetra.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLES10
import android.support.media.ExifInterface
import android.util.Base64
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.model.beans.Image
import com.eldetra.model.database.entities.ImageUpload
import com.eldetra.ui.views.krop.SizeF
import com.eldetra.ui.views.krop.Transformation

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

/**
 * Returns a bitmap holding what the drawable draws, sized to its intrinsic width and height.
 */
fun Drawable.toBitmap(): Bitmap? {
    // Drawables with no intrinsic size, such as a plain colour, report -1, so a 1x1 bitmap is used
    // to hold a single pixel of them.
    val bitmap: Bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
        ) // Single color bitmap will be created of 1x1 pixel
    } else {
        Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
    }

    // A BitmapDrawable already holds a bitmap, so that object is returned as it is and the bitmap
    // built above is not drawn into.
    if (this is BitmapDrawable && this.bitmap != null) {
        return this.bitmap
    }

    val canvas = Canvas(bitmap)
    // Bounds are set to fill the canvas so the drawable is scaled to the bitmap. This also changes
    // the drawable's own bounds, which stay set after the call.
    setBounds(
            0,
            0,
            canvas.width,
            canvas.height
    )
    draw(canvas)
    return bitmap
}

/**
 * Writes the bitmap as a PNG into the app's private "ads" directory under the given name, then
 * records that path in userData.
 */
@SuppressLint("BinaryOperationInTimber")
fun Bitmap.saveToInternalStorage(
        context: Context,
        name: String,
        userData: UserData
) {

    // getDir creates the directory when it does not exist yet. Calling again with the same name
    // overwrites any earlier file.
    val directory = ContextWrapper(context).getDir(
            "ads",
            Context.MODE_PRIVATE
    )
    val myImagePath = File(
            directory,
            name
    )

    try {
        val fos = FileOutputStream(myImagePath)
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        compress(
                Bitmap.CompressFormat.PNG,
                100,
                fos
        )
        fos.close()

    } catch (e: Exception) {
        e.printStackTrace()
        // Returning here means a failed write leaves the path unrecorded in userData.
        return
    }

    // The path is built from directory and name, the same as myImagePath, and is stored only when
    // the try block succeeded.
    userData.saveAdsUrl(directory.absolutePath + "/" + name)
    Timber.d("File loaded" + myImagePath.absolutePath)


}

/**
 * Encodes the bitmap as a quality-100 JPEG and returns those bytes as Base64 text. JPEG drops the
 * alpha channel, so transparent areas do not survive.
 */
fun Bitmap.convertToBase64(): String {
    val baos = ByteArrayOutputStream()
    compress(
            Bitmap.CompressFormat.JPEG,
            100,
            baos
    )
    val b = baos.toByteArray()
    // With Base64.DEFAULT the text is wrapped with line breaks, so anything reading it must accept
    // newlines.
    return Base64.encodeToString(
            b,
            Base64.DEFAULT
    )
}

/**
 * Returns a square bitmap whose side is the shorter edge, holding the centre of the image.
 */
fun Bitmap.createSquaredBitmap(): Bitmap {
    val width = width
    val height = height

    val newWidth = Math.min(
            width,
            height
    )

    val newHeight = newWidth

    // Both offsets are zero or negative, so drawing at them shifts the longer side left or up to
    // centre it. For 400x300, the side is 300, x = (300 - 400) / 2 = -50 and y = 0, so columns 50
    // to 349 fill the square.
    val x = (newWidth - width) / 2
    val y = (newHeight - height) / 2

    val squaredBitmap = Bitmap.createBitmap(
            newWidth,
            newHeight,
            Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(squaredBitmap)
    canvas.drawBitmap(
            this,
            x.toFloat(),
            y.toFloat(),
            null
    )
    return squaredBitmap
}

/**
 * Cuts the rectangle from transformation.crop out of this bitmap, truncating its float edges to
 * whole pixels. Returns null when the transformation is empty.
 */
fun Bitmap.getCroppedBitmap(transformation: Transformation) = if (transformation.isEmpty) {
    null
} else {
    transformation.crop.run {
        // createBitmap throws when the rectangle reaches outside the bitmap or has zero width or
        // height. Such failures are caught here and turn into a null result.
        try {
            Bitmap.createBitmap(
                    this@getCroppedBitmap,
                    this.left.toInt(),
                    this.top.toInt(),
                    this.width().toInt(),
                    this.height().toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Works like the overload above but takes its rectangle from transformation.forSize(sizeF), so the
 * crop is fitted to the given size rather than used as stored. Callers pass the size of the bitmap
 * actually loaded.
 */
fun Bitmap.getCroppedBitmap(
        transformation: Transformation,
        sizeF: SizeF
) = if (transformation.isEmpty) {
    null
} else {
    transformation.forSize(sizeF).run {
        try {
            Bitmap.createBitmap(
                    this@getCroppedBitmap,
                    this.left.toInt(),
                    this.top.toInt(),
                    this.width().toInt(),
                    this.height().toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Shows a square piece of the image at image.path. A taller-than-wide bitmap is cut into a
 * width-by-width square starting at a computed row; any other shape is loaded again with
 * centre-crop.
 */
fun ImageView.setTranslateBitmap(
        image: Image,
        size: Int,
        translateTop: Int
) {

    // override(size) makes Glide decode the image scaled to fit within size, so the numbers below
    // refer to that scaled bitmap.
    Glide
            .with(context)
            .asBitmap()
            .load(image.path)
            .apply(RequestOptions().override(size)
                    .placeholder(R.drawable.img_board_loading))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {

                    resource?.let {
                        if (it.height > it.width) {
                            // Top row of the square. For height 800, width 500 and translateTop 2,
                            // y = (800 - 500) / 2 - 1 = 149.
                            val y = (it.height - it.width) / translateTop - 1
                            // The starting row falls back to 0 when it is negative or when the
                            // square would run past the bottom edge. For height 501, width 500 and
                            // translateTop 2, y = 0 - 1 = -1, so the row used is 0.
                            val b = Bitmap.createBitmap(
                                    it,
                                    0,
                                    if (it.width + y > it.height || y < 0) {
                                        0
                                    } else {
                                        y
                                    },
                                    it.width,
                                    it.width
                            )
                            this@setTranslateBitmap.setImageBitmap(b)
                        } else {
                            // Images that are square or wider skip the manual cut and are loaded
                            // straight into the view with centre-crop and the loading placeholder.
                            Glide
                                    .with(context)
                                    .load(image.path)
                                    .apply(RequestOptions().centerCrop()
                                            .placeholder(R.drawable.img_board_loading))
                                    .into(this@setTranslateBitmap)
                        }
                    }
                }
            })


}

/**
 * Loads the image scaled to fit within 500 pixels and shows the part its transformation selects.
 */
fun ImageView.loadCroppedBitmap(image: Image) {
    Glide
            .with(context)
            .asBitmap()
            .load(image.path)
            .apply(RequestOptions().override(500))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    // A null transformation, or a crop that fails, passes null to setImageBitmap,
                    // which clears the view.
                    this@loadCroppedBitmap.setImageBitmap(
                            image.transformation?.let {
                                resource?.getCroppedBitmap(
                                        it,
                                        SizeF(
                                                resource.width,
                                                resource.height
                                        )
                                )
                            }
                    )
                }
            })

}

/**
 * Same as the overload above, but the caller chooses the bound instead of 500.
 */
fun ImageView.loadCroppedBitmap(image: Image, size: Int) {
    Glide
            .with(context)
            .asBitmap()
            .load(image.path)
            .apply(RequestOptions().override(size))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    this@loadCroppedBitmap.setImageBitmap(
                            image.transformation?.let {
                                resource?.getCroppedBitmap(
                                        it,
                                        SizeF(
                                                resource.width,
                                                resource.height
                                        )
                                )
                            }
                    )
                }
            })
}

/**
 * Chooses the crop from divideType: -1 gives the whole crop, 0 gives one tile of a 3x3 grid, 1 one
 * of three stacked bands, and 2 one of three side-by-side bands, with divideIndex picking the
 * piece. The upload's stored width and height size the crop, so they must describe this bitmap.
 * Any other type yields null.
 */
fun Bitmap.transformImageUpload(image: ImageUpload) = when (image.divideType) {
    -1 -> {
        // For a single crop, a missing transformation yields null.
        image.transformation?.let {
            this.getCroppedBitmap(
                    it,
                    SizeF(image.width, image.height)
            )
        }
    }
    0 -> {
        this.getNineDivideBitmaps(image.transformation,
                SizeF(image.width, image.height), image.divideIndex)
    }
    1 -> {
        this.getThreeVerticalDivideBitmaps(image.transformation,
                SizeF(image.width, image.height), image.divideIndex)
    }
    2 -> {
        this.getThreeHorizontalDivideBitmaps(image.transformation,
                SizeF(image.width, image.height), image.divideIndex)
    }
    else -> {
        null
    }
}

/**
 * Crops the bitmap and returns tile idx of a 3x3 grid read row by row, so idx 0 to 2 is the top
 * row and idx 4 is the centre. Any other index, a null transformation or a failed crop gives null.
 */
fun Bitmap.getNineDivideBitmaps(transformation: Transformation?, sizeF: SizeF, idx: Int): Bitmap? {
    if(transformation == null) {
        return null
    }

    return this.getCroppedBitmap(transformation, sizeF)?.let { croppedBitmap ->
        when (idx) {
            // Each tile is width / 3 by height / 3, starting at column (idx % 3) * width / 3 and
            // row (idx / 3) * height / 3. Integer division drops leftover pixels: for width 301,
            // the tiles start at 0, 100 and 200, so column 300 is in no tile.
            0 -> {
                Bitmap.createBitmap(croppedBitmap, 0, 0,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            1 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width / 3, 0,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            2 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width * 2 / 3, 0,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            3 -> {
                Bitmap.createBitmap(croppedBitmap, 0, croppedBitmap.height / 3,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            4 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width / 3,
                        croppedBitmap.height / 3, croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            5 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width * 2 / 3, croppedBitmap.height / 3,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            6 -> {
                Bitmap.createBitmap(croppedBitmap, 0, croppedBitmap.height * 2 / 3,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            7 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width / 3, croppedBitmap.height * 2 / 3,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            8 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width * 2 / 3, croppedBitmap.height * 2 / 3,
                        croppedBitmap.width / 3, croppedBitmap.height / 3)
            }
            else -> {
                null
            }
        }
    }
}

/**
 * Crops the bitmap and returns one of three full-width bands stacked top to bottom, each height /
 * 3 tall, with idx 0 at the top. An index outside 0 to 2 gives null.
 */
fun Bitmap.getThreeVerticalDivideBitmaps(transformation: Transformation?, sizeF: SizeF, idx: Int): Bitmap? {
    if(transformation == null) {
        return null
    }

    return this.getCroppedBitmap(transformation, sizeF)?.let { croppedBitmap ->
        when (idx) {
            0 -> {
                Bitmap.createBitmap(croppedBitmap, 0, 0,
                        croppedBitmap.width, croppedBitmap.height / 3)
            }
            1 -> {
                Bitmap.createBitmap(croppedBitmap, 0, croppedBitmap.height / 3,
                        croppedBitmap.width, croppedBitmap.height / 3)
            }
            2 -> {
                Bitmap.createBitmap(croppedBitmap, 0, croppedBitmap.height * 2 / 3,
                        croppedBitmap.width, croppedBitmap.height / 3)
            }
            else -> null
        }
    }
}

/**
 * Crops the bitmap and returns one of three full-height bands placed left to right, each width / 3
 * wide, with idx 0 at the left. An index outside 0 to 2 gives null.
 */
fun Bitmap.getThreeHorizontalDivideBitmaps(transformation: Transformation?, sizeF: SizeF, idx: Int): Bitmap? {
    if(transformation == null) {
        return null
    }

    return this.getCroppedBitmap(transformation, sizeF)?.let { croppedBitmap ->
        when (idx) {
            0 -> {
                Bitmap.createBitmap(croppedBitmap, 0, 0,
                        croppedBitmap.width / 3, croppedBitmap.height)
            }
            1 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width / 3, 0,
                        croppedBitmap.width / 3, croppedBitmap.height)
            }
            2 -> {
                Bitmap.createBitmap(croppedBitmap, croppedBitmap.width * 2 / 3, 0,
                        croppedBitmap.width / 3, croppedBitmap.height)
            }
            else -> null
        }
    }
}

/**
 * Loads this image scaled to fit within size, crops it by its transformation, then cuts the crop
 * into a 3x3 grid and loads one tile into each of the nine views, row by row. The tile geometry
 * matches getNineDivideBitmaps.
 */
fun Image.setNineDivideBlock(context: Context, size: Int, oneIv: ImageView, twoIv: ImageView, threeIv: ImageView,
                             fourIv: ImageView, fiveIv: ImageView, sixIv: ImageView, sevenIv: ImageView,
                             eightIv: ImageView, nineIv: ImageView){
    Glide
            .with(context)
            .asBitmap()
            .load(this.path)
            .apply(RequestOptions().override(size))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    // The crop uses the size of the bitmap Glide delivered, because override(size)
                    // means it can differ from the original file.
                    val croppedBitmap = this@setNineDivideBlock.transformation?.let {
                        resource?.getCroppedBitmap(
                                it,
                                SizeF(
                                        resource.width,
                                        resource.height
                                )
                        )
                    }

                    // With no transformation or a failed crop this block is skipped, so none of
                    // the nine views is updated.
                    croppedBitmap?.let { bitmap ->
                        val requestOption = RequestOptions().placeholder(R.drawable.img_board_loading)
                        val requestOption2 = RequestOptions().placeholder(R.color.imgLoadingColor)

                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(oneIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width / 3, 0,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(twoIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width * 2 / 3, 0,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(threeIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, bitmap.height / 3,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(fourIv)
                        // Only the centre tile uses the loading drawable as its placeholder; the
                        // other eight use the plain loading colour.
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width / 3, bitmap.height / 3,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption).into(fiveIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width * 2 / 3, bitmap.height / 3,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(sixIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, bitmap.height * 2 / 3,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(sevenIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width / 3, bitmap.height * 2 / 3,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(eightIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width * 2 / 3, bitmap.height * 2 / 3,
                                bitmap.width / 3, bitmap.height / 3)).apply(requestOption2).into(nineIv)
                    }

                }
            })
}

/**
 * Loads, crops and cuts this image into three full-width bands stacked top to bottom, one per
 * view. The middle band gets the loading drawable as placeholder and the outer two get the loading
 * colour.
 */
fun Image.setThreeVerticalDivideBlock(context: Context, size: Int, oneIv: ImageView, twoIv: ImageView, threeIv: ImageView){
    Glide
            .with(context)
            .asBitmap()
            .load(this.path)
            .apply(RequestOptions().override(size))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    val croppedBitmap = this@setThreeVerticalDivideBlock.transformation?.let {
                        resource?.getCroppedBitmap(
                                it,
                                SizeF(
                                        resource.width,
                                        resource.height
                                )
                        )
                    }

                    croppedBitmap?.let { bitmap ->
                        val requestOption = RequestOptions().placeholder(R.drawable.img_board_loading)
                        val requestOption2 = RequestOptions().placeholder(R.color.imgLoadingColor)

                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.width, bitmap.height / 3)).apply(requestOption2).into(oneIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, bitmap.height / 3,
                                bitmap.width, bitmap.height / 3)).apply(requestOption).into(twoIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, bitmap.height * 2 / 3,
                                bitmap.width, bitmap.height / 3)).apply(requestOption2).into(threeIv)
                    }

                }
            })
}

/**
 * Loads, crops and cuts this image into three full-height bands from left to right, one per view.
 * The middle band gets the loading drawable as placeholder and the outer two get the loading
 * colour.
 */
fun Image.setThreeHorizontalDivideBlock(context: Context, size: Int, oneIv: ImageView, twoIv: ImageView, threeIv: ImageView){
    Glide
            .with(context)
            .asBitmap()
            .load(this.path)
            .apply(RequestOptions().override(size))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    val croppedBitmap = this@setThreeHorizontalDivideBlock.transformation?.let {
                        resource?.getCroppedBitmap(
                                it,
                                SizeF(
                                        resource.width,
                                        resource.height
                                )
                        )
                    }

                    croppedBitmap?.let { bitmap ->
                        val requestOption = RequestOptions().placeholder(R.drawable.img_board_loading)
                        val requestOption2 = RequestOptions().placeholder(R.color.imgLoadingColor)

                        Glide.with(context).load(Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.width / 3, bitmap.height)).apply(requestOption2).into(oneIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width / 3, 0,
                                bitmap.width / 3, bitmap.height)).apply(requestOption).into(twoIv)
                        Glide.with(context).load(Bitmap.createBitmap(bitmap, bitmap.width * 2 / 3, 0,
                                bitmap.width / 3, bitmap.height)).apply(requestOption2).into(threeIv)
                    }

                }
            })
}

/**
 * Writes the bitmap as a quality-100 JPEG to a file of the given name in the app's cache directory
 * and returns that file. Any IO error is thrown to the caller.
 */
fun Bitmap.createFile(context: Context, name: String?): File? {
    val file = File(
            context.cacheDir,
            name
    )
    // When the file already exists this returns false, and the stream below still truncates it, so
    // the old content is replaced.
    file.createNewFile()

    val bos = ByteArrayOutputStream()
    this.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            bos
    )
    val bitmapData = bos.toByteArray()

    // The whole JPEG is built in memory first, then written to the file in one call.
    val fos = FileOutputStream(file)
    fos.write(bitmapData)
    fos.flush()
    fos.close()

    return file
}

/**
 * Decodes the file at this path with BitmapFactory.decodeFile.
 */
fun String?.decodeBitmapFromFile(): Bitmap = BitmapFactory.Options().run {
    inPreferredConfig = Bitmap.Config.ARGB_8888
    val bitmap = BitmapFactory.decodeFile(
            this@decodeBitmapFromFile
    )
    bitmap
}

/**
 * Decodes the file at this upload's path and turns it upright by its EXIF orientation. For quarter
 * turns it also swaps the upload's width and height, so SizeF(width, height) in
 * transformImageUpload matches the turned bitmap.
 */
fun ImageUpload.decodeBitmapWithRotation(context: Context): Bitmap = BitmapFactory.Options().run {
    inPreferredConfig = Bitmap.Config.ARGB_8888
    val bitmap = BitmapFactory.decodeFile(
            this@decodeBitmapWithRotation.path
    )
    var orientation: Int = ExifInterface.ORIENTATION_NORMAL

    // EXIF is read through the content resolver from a file URI. If the read fails with an
    // IOException, orientation stays NORMAL and the bitmap is returned unturned.
    try {
        val inputStream = context.contentResolver
                .openInputStream(
                        Uri.fromFile(
                                File(
                                        this@decodeBitmapWithRotation.path
                                )
                        )
                )

        val exif = inputStream.use {
            ExifInterface(
                    it
            )
        }
        orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
        )
        Timber.d("orientation=$orientation")
    } catch (e: IOException) {
        e.printStackTrace()
    }

    // Only the three pure rotations are handled. Mirrored and transposed orientations fall to the
    // last branch and are returned as decoded.
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            // The receiver is changed in place: a 4000x3000 upload with ROTATE_90 ends up recorded
            // as width 3000, height 4000.
            this@decodeBitmapWithRotation.let {
                val tmp = it.height
                it.height = it.width
                it.width = tmp
            }
            bitmap.rotate(90)
        }
        // A half turn keeps the same width and height, so the stored size is left alone.
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            bitmap.rotate(180)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            this@decodeBitmapWithRotation.let {
                val tmp = it.height
                it.height = it.width
                it.width = tmp
            }
            bitmap.rotate(270)
        }
        else -> {
            // Normal or unknown orientation returns the decoded bitmap itself, not a copy.
            bitmap
        }
    }
}

/**
 * Returns a new bitmap turned clockwise by degree, with filtering on.
 */
fun Bitmap.rotate(degree: Int): Bitmap {
    val matrix: Matrix = Matrix().apply {
        postRotate(degree.toFloat())
    }

    // With a matrix, createBitmap sizes the result to the turned bounds, so a 400x300 bitmap
    // turned by 90 comes out 300x400.
    return Bitmap.createBitmap(
            this,
            0,
            0,
            width,
            height,
            matrix,
            true
    )
}

/**
 * Scales the bitmap down so its longer side fits the device's largest OpenGL texture. Otherwise,
 * or on any error, it returns the bitmap unchanged.
 */
fun Bitmap.adjustSize(): Bitmap {
    try {
        val maxSize = IntArray(1)
        // The query writes into maxSize[0]. When no GL context is current nothing is written, and
        // the entry stays at its initial 0.
        GLES10.glGetIntegerv(
                GLES10.GL_MAX_TEXTURE_SIZE,
                maxSize,
                0
        )

        val max: Int = if (this.width >= this.height) {
            this.width
        } else {
            this.height
        }

        // A zero limit is treated as unknown, and a bitmap already within the limit needs no
        // scaling. In both cases the same bitmap is returned.
        if (maxSize[0] == 0 || max <= maxSize[0]) {
            return this
        }

        // Both axes share one factor so the aspect ratio stays. For a limit of 4096 and an
        // 8000x6000 bitmap, scale = 0.512, giving 4096x3072.
        val scale = maxSize[0] / max.toFloat()
        return Bitmap.createBitmap(
                this,
                0,
                0,
                this.width,
                this.height,
                Matrix().apply {
                    postScale(
                            scale,
                            scale
                    )
                },
                false
        )

    } catch (e: Exception) {
        // On any failure the original bitmap is returned, so callers always get a bitmap back.
        e.printStackTrace()
        return this
    }
}
