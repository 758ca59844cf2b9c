/*
 * Draws a grid of evenly spaced lines over the area this view first measures. The crop rectangle
 * is filled from the measured size only while it is still empty, and onDraw then passes it to
 * drawCropGrid. Line endpoints are computed once into a cached array and reused on each later
 * draw.
 */
package com.eldetra.ui.views.krop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.view.View
import com.eldetra.R

internal class KropOverlayGridView(context: Context) : View(context) {

    // Kropview variable
    private var cropViewRect = RectF()

    // Grid variable
    private var mShowCropGrid = true
    /**
     * Holds 4 floats per line (start x, start y, end x, end y) as canvas.drawLines expects; it
     * stays null until a non-empty rectangle is known.
     */
    private var mGridPoints: FloatArray? = null
    /**
     * Number of inner horizontal lines; 2 rows of lines split the area into 3 bands.
     */
    private var mCropGridRowCount = 2
    private var mCropGridColumnCount = 2

    // Standard overlay view paint
    private val mCropGridPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        initCropGridStyle()
    }

    private fun initCropGridStyle() {
        val crop_strokeWidth = resources.getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width)
        val crop_strokeColor = ContextCompat.getColor(context, R.color.kropDefaultCropGrid)

        mCropGridPaint.strokeWidth = crop_strokeWidth.toFloat()
        mCropGridPaint.color = crop_strokeColor
    }

    private fun drawCropGrid(canvas: Canvas) {
        if (mShowCropGrid) {
            // Points are built only once; later changes to the rectangle do not rebuild them while
            // the array is non-null.
            if (mGridPoints == null && !cropViewRect.isEmpty) {
                // With 2 rows and 2 columns this is 4 * (2 + 2) = 16 floats, or 4 lines.
                mGridPoints = FloatArray(4 * (mCropGridRowCount + mCropGridColumnCount))

                var index = 0
                for (i in 0 until mCropGridRowCount) {
                    mGridPoints!![index++] = cropViewRect.left
                    // Line i sits at fraction (i+1)/(rows+1) of the height; for height 300, top 0
                    // and 2 rows this gives y = 100 and y = 200.
                    mGridPoints!![index++] = cropViewRect.height() * ((i + 1f) / (mCropGridRowCount + 1)) + cropViewRect.top
                    mGridPoints!![index++] = cropViewRect.right
                    mGridPoints!![index++] = cropViewRect.height() * ((i + 1f) / (mCropGridRowCount + 1)) + cropViewRect.top
                }
                for (i in 0 until mCropGridColumnCount) {
                    // Same spacing across the width, giving vertical lines from top to bottom.
                    mGridPoints!![index++] = cropViewRect.width() * ((i + 1f) / (mCropGridColumnCount + 1)) + cropViewRect.left
                    mGridPoints!![index++] = cropViewRect.top
                    mGridPoints!![index++] = cropViewRect.width() * ((i + 1f) / (mCropGridColumnCount + 1)) + cropViewRect.left
                    mGridPoints!![index++] = cropViewRect.bottom
                }
            }
            mGridPoints?.let { canvas.drawLines(it, mCropGridPaint) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawableWidth = MeasureSpec.getSize(widthMeasureSpec)
        val drawableHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Only an empty rectangle is set, so the first measured size is kept through later
        // measures.
        if (cropViewRect.isEmpty) {
            cropViewRect.left = 0f
            cropViewRect.top = 0f
            cropViewRect.right = drawableWidth.toFloat()
            cropViewRect.bottom = drawableHeight.toFloat()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawCropGrid(canvas)
    }
}
