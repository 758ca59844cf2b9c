/*
 * Shows loading progress by drawing a transparent logo over the whole view. Over it goes the left
 * part of a filled logo, whose width is the progress percentage of the view width. Both logos are
 * rendered into bitmaps at each size change. setProgress only moves the right edge of the two
 * rects and requests a redraw.
 */
package com.eldetra.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.eldetra.R

class LoadingLogoView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private var filledBitmap: Bitmap? = null
    private var transparentBitmap: Bitmap? = null
    private var srcRect: Rect? = null
    private var destRect: Rect? = null
    /**
     * Percentage, where 0 shows no filled part and 100 shows all of it.
     */
    private var progress: Int = 0

    /**
     * Both logo bitmaps are redrawn at the new view size. The rects take their width from the
     * last progress set.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val drawableFilled  = ContextCompat.getDrawable(context, R.drawable.img_logo_filled)
        drawableFilled?.setBounds(0, 0, w, h)
        filledBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(filledBitmap)
        drawableFilled?.draw(canvas)

        val drawableTransparent = ContextCompat.getDrawable(context, R.drawable.img_logo_transparent)
        drawableTransparent?.setBounds(0, 0, w, h)
        transparentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(transparentBitmap)
        drawableTransparent?.draw(canvas2)

        // Example: width 200 and progress 40 give a right edge of 80. The leftmost 80 pixels of
        // the filled logo are copied to the same place.
        srcRect = Rect(0,0,w * progress / 100,h)
        destRect = Rect(0, 0, w * progress / 100, h)
    }

    /**
     * Before the first size change, the rects are null and only progress is stored. onSizeChanged
     * applies it later.
     */
    fun setProgress( progress:Int){
        this.progress = progress
        srcRect?.right = width * progress / 100
        destRect?.right = width * progress / 100

        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {

        canvas?.drawBitmap(transparentBitmap, 0f, 0f, null)
        canvas?.drawBitmap(filledBitmap, srcRect, destRect, null)
    }
}
