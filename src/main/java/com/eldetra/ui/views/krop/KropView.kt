package com.eldetra.ui.views.krop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.krop.KropViewState
import com.eldetra.model.beans.krop.ZoomableState

/**
 * Square crop view of the Adjust screen. The photo is drawn through a matrix that the user pans
 * (drag) and zooms (pinch) under the crop frame, which always stays covered.
 *
 * The frame follows the divide type, as KropOverlayView draws it: -1 (one tile) and 0 (3x3) use
 * the whole view, 1 (three rows) the middle third of the width, 2 (three columns) the middle
 * third of the height.
 *
 * The crop is reported as a Transformation whose size is the size of the bitmap shown here and
 * whose crop is the part of that bitmap under the frame, so Transformation.forSize maps it onto
 * the same photo decoded at any other size.
 */
class KropView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface CropListener {
        fun onCrop(transformation: Transformation, kropViewState: KropViewState)
    }

    private var overlayView = KropOverlayView(context)
    private var gridView: KropOverlayGridView? = null
    private var gridShown = true

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val imageMatrix = Matrix()
    private val frame = RectF()

    private var bitmap: Bitmap? = null
    private var image: Image? = null
    private var divideType = -1
    private var cropListener: CropListener? = null

    // initDraw: place the photo on the next chance (bitmap loaded and view laid out).
    // resetCrop: place it fitted to the frame instead of restoring the image's crop, then report.
    private var initDraw = false
    private var resetCrop = false

    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    }).apply {
        // A double-tap drag would zoom and move the photo at once; zoom is by pinch only.
        isQuickScaleEnabled = false
    }

    init {
        setWillNotDraw(false)
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Loads the image's photo and takes its divide type. Its saved crop is restored when the
     * photo is placed, if the saved state has the aspect of that divide type.
     */
    fun setBitmap(image: Image) {
        this.image = image
        divideType = image.divideType
        overlayView.setDivideType(divideType)
        bitmap = null
        initDraw = true
        Glide
                .with(context)
                .asBitmap()
                .load(image.path)
                .apply(RequestOptions().override(resources.displayMetrics.widthPixels))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (this@KropView.image !== image) return
                        bitmap = resource
                        placeImage()
                    }
                })
    }

    fun setCropListener(cropListener: CropListener) {
        this.cropListener = cropListener
    }

    /**
     * Changes the frame to the given divide type, fits the photo to it and reports the crop.
     */
    fun setDivideType(divideType: Int) {
        this.divideType = divideType
        overlayView.setDivideType(divideType)
        overlayView.invalidate()
        resetCrop = true
        setInitDrawTrue()
    }

    fun setInitDrawTrue() {
        initDraw = true
        placeImage()
    }

    fun showGrid(show: Boolean) {
        gridShown = show
        overlayView.setShowGrid(show)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is kept square: one tile, or the square that three tiles are cut from.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val size = when {
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED -> w
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED -> h
            else -> Math.min(w, h)
        }
        val squareSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(squareSpec, squareSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initDraw = true
        post {
            // KropOverlayView keeps the first size it is measured with, so a new size gets a new
            // overlay.
            removeView(overlayView)
            overlayView = KropOverlayView(context)
            overlayView.setDivideType(divideType)
            overlayView.setShowGrid(gridShown)
            addView(overlayView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            placeImage()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, imageMatrix, bitmapPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null || initDraw) {
            return false
        }
        scaleDetector.onTouchEvent(event)

        // The photo follows the centre of the fingers, so a pinch can move it too. A finger that
        // is lifting no longer counts.
        val lifted = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        var x = 0f
        var y = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i != lifted) {
                x += event.getX(i)
                y += event.getY(i)
                count++
            }
        }
        x /= count
        y /= count

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                showCropGrid(true)
            }
            MotionEvent.ACTION_MOVE -> {
                imageMatrix.postTranslate(x - lastX, y - lastY)
                keepFrameCovered()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                showCropGrid(false)
                notifyCrop()
            }
        }
        lastX = x
        lastY = y
        return true
    }

    private fun placeImage() {
        val bitmap = bitmap ?: return
        if (!initDraw || width == 0 || height == 0) {
            return
        }
        initDraw = false
        frame.set(frameFor(divideType))

        val saved = image?.takeIf { !resetCrop && it.state?.aspectX == aspectX() && it.state?.aspectY == aspectY() }?.transformation
        if (saved != null && !saved.isEmpty && saved.size.width > 0f) {
            // The saved crop is in the units of the bitmap it was made on; scale it to this one.
            val r = bitmap.width / saved.size.width
            val crop = RectF(saved.crop.left * r, saved.crop.top * r, saved.crop.right * r, saved.crop.bottom * r)
            imageMatrix.setRectToRect(crop, frame, Matrix.ScaleToFit.CENTER)
        } else {
            val scale = minScale(bitmap)
            imageMatrix.setScale(scale, scale)
            imageMatrix.postTranslate(frame.centerX() - bitmap.width * scale / 2, frame.centerY() - bitmap.height * scale / 2)
        }
        keepFrameCovered()
        invalidate()

        if (resetCrop) {
            resetCrop = false
            notifyCrop()
        }
    }

    private fun frameFor(divideType: Int): RectF {
        val w = width.toFloat()
        val h = height.toFloat()
        return when (divideType) {
            1 -> RectF(w / 3, 0f, w * 2 / 3, h)
            2 -> RectF(0f, h / 3, w, h * 2 / 3)
            else -> RectF(0f, 0f, w, h)
        }
    }

    private fun aspectX() = if (divideType == 2) 3 else 1

    private fun aspectY() = if (divideType == 1) 3 else 1

    /**
     * The largest zoom keeps enough pixels of the photo for each printed tile: the image's max
     * scale for the divide type, never below 1.
     */
    private fun maxZoom(): Float {
        val image = image ?: return 1f
        val scale = when (divideType) {
            0 -> image.maxThreeThreeScale
            1 -> image.maxThreeOneScale
            2 -> image.maxOneThreeScale
            else -> image.maxScale
        }
        return Math.max(1f, scale)
    }

    /** Scale at which the photo just covers the frame (zoom 1). */
    private fun minScale(bitmap: Bitmap) = Math.max(frame.width() / bitmap.width, frame.height() / bitmap.height)

    private fun currentScale(): Float {
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val bitmap = bitmap ?: return
        val minScale = minScale(bitmap)
        val scale = currentScale()
        val target = (scale * factor).coerceIn(minScale, minScale * maxZoom())
        imageMatrix.postScale(target / scale, target / scale, focusX, focusY)
        keepFrameCovered()
        invalidate()
    }

    /**
     * Brings the zoom within its limits, then moves the photo back over any uncovered edge of the
     * frame.
     */
    private fun keepFrameCovered() {
        val bitmap = bitmap ?: return
        val minScale = minScale(bitmap)
        val scale = currentScale()
        val target = scale.coerceIn(minScale, minScale * maxZoom())
        if (target != scale) {
            imageMatrix.postScale(target / scale, target / scale, frame.centerX(), frame.centerY())
        }
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        imageMatrix.mapRect(rect)
        val dx = when {
            rect.left > frame.left -> frame.left - rect.left
            rect.right < frame.right -> frame.right - rect.right
            else -> 0f
        }
        val dy = when {
            rect.top > frame.top -> frame.top - rect.top
            rect.bottom < frame.bottom -> frame.bottom - rect.bottom
            else -> 0f
        }
        imageMatrix.postTranslate(dx, dy)
    }

    /**
     * Shows the crop grid over the frame while the photo is moved. A new grid view is made each
     * time, since KropOverlayGridView keeps the first size it is measured with.
     */
    private fun showCropGrid(show: Boolean) {
        gridView?.let { removeView(it) }
        gridView = null
        if (show && gridShown) {
            gridView = KropOverlayGridView(context).also {
                val params = LayoutParams(frame.width().toInt(), frame.height().toInt())
                params.leftMargin = frame.left.toInt()
                params.topMargin = frame.top.toInt()
                addView(it, params)
            }
        }
    }

    private fun notifyCrop() {
        val bitmap = bitmap ?: return
        val listener = cropListener ?: return
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        val crop = RectF(frame)
        inverse.mapRect(crop)
        crop.intersect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        val minScale = minScale(bitmap)
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val zoomableState = ZoomableState(
                currentZoom = currentScale() / minScale,
                matrix = values,
                prevMatchViewSize = SizeF(bitmap.width * minScale, bitmap.height * minScale),
                prevViewSize = SizeF(width, height),
                imageRenderedAtLeastOnce = true,
                maxZoom = maxZoom()
        )
        listener.onCrop(
                Transformation(SizeF(bitmap.width, bitmap.height), crop),
                KropViewState(aspectX(), aspectY(), zoomableState)
        )
    }
}
