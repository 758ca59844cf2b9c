/*
 * Draws a crop-guide overlay of lines over the view, in one of four layouts chosen by an integer
 * type: a plain border, a full grid plus border, or a middle vertical or horizontal band whose
 * outer thirds are filled with a translucent paint. Paint colours and stroke width are loaded once
 * in init. onMeasure records the layout rect the first time the view is measured. onDraw builds
 * the line endpoint arrays lazily from that rect, caches them in two nullable fields and reuses
 * them. setDivideType clears those caches so the next draw rebuilds them for the new layout.
 */
package com.eldetra.ui.views.krop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.view.View
import com.eldetra.R

/**
 * Every line array passed to drawLines is a flat list of x0, y0, x1, y1 groups, four floats per
 * segment.
 */
@Suppress("DEPRECATION")
class KropOverlayView(context: Context): View(context)
{
	private var mShowGrid: Boolean = true // show grid lines
	private var mDividerStrokeSize: Int = 0 // width of the divider strokes
	private val mDimmedStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val mDividerGridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val mDividerPaint = Paint(Paint.ANTI_ALIAS_FLAG) // fill paint for the areas outside the middle band
	private val mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	/**
	 * The row and column counts size the grid array in every layout, even in layouts whose loop
	 * fills only rows or only columns.
	 */
	private var mDividerGridRowCount = 2
	private var mDividerGridColumnCount = 2
	private var mDividerType = -1 // -1 = none, 0 = grid(3x3), 1 = vertical bars, 2 = horizontal bars
	/**
	 * Stays empty until the first onMeasure, and every array builder is skipped while it is empty,
	 * so nothing is drawn before measurement.
	 */
	private var dividerViewRect = RectF() // area the divider lines are laid out in
	/**
	 * Cached grid line endpoints; null means the next draw of a grid-using layout recomputes them.
	 */
	private var mDividerGridPoints: FloatArray? = null
	/**
	 * Cached border line endpoints; its length is 16 for types -1 and 0 and 8 for types 1 and 2,
	 * so it must be cleared whenever the type changes.
	 */
	private var mBorderGripPoints: FloatArray? = null
	private var mDimmedColor: Int = 0

	init
	{
		setLayerType(View.LAYER_TYPE_SOFTWARE, null)

		mDimmedColor = ContextCompat.getColor(context, R.color.kropDefaultDimmed)
		mDimmedStrokePaint.color = mDimmedColor
		mDimmedStrokePaint.style = Paint.Style.STROKE
		mDimmedStrokePaint.strokeWidth = 1f
		initDividersGridStyle()
		initDividerRectStyle()
	}

	/**
	 * This does not call invalidate, so the new layout appears on the next draw that something
	 * else triggers.
	 */
	fun setDivideType(dividerType: Int)
	{
		// For -1 only the border cache is cleared; the -1 drawing branch never reads the grid
		// points, so keeping them has no visible effect.
		if (dividerType == -1)
		{
			mBorderGripPoints = null
			mDividerType = dividerType
		}
		else
		{
			mDividerGridPoints = null
			mBorderGripPoints = null
			mDividerType = dividerType
		}
	}

	fun getDivideType(): Int
	{
		return this.mDividerType
	}

	/**
	 * When false, drawDividerGrid draws nothing at all, including the dimmed side areas of types 1
	 * and 2.
	 */
	fun setShowGrid(show: Boolean)
	{
		mShowGrid = show
		invalidate()
	}

	private fun initDividersGridStyle()
	{
		// Grid and border paints share this stroke width and colour; the half-stroke insets in
		// drawDividerGrid are derived from this same value.
		mDividerStrokeSize = resources.getDimensionPixelSize(R.dimen.default_divider_stoke_width)
		val color = ContextCompat.getColor(context, R.color.kropDefaultDividerGrid)
		mDividerGridPaint.strokeWidth = mDividerStrokeSize.toFloat()
		mDividerGridPaint.color = color
		mBorderPaint.strokeWidth = mDividerStrokeSize.toFloat()
		mBorderPaint.color = color
	}

	private fun initDividerRectStyle()
	{
		val color = ContextCompat.getColor(context, R.color.kropDefaultDivider)
		mDividerPaint.color = color
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
	{
		val width = MeasureSpec.getSize(widthMeasureSpec)
		val height = MeasureSpec.getSize(heightMeasureSpec)
		// The rect is filled only while empty, so the first measured size is kept; a later resize
		// to other dimensions leaves it unchanged.
		if (dividerViewRect.isEmpty)
		{
			dividerViewRect.left = 0f
			dividerViewRect.top = 0f
			dividerViewRect.right = width.toFloat()
			dividerViewRect.bottom = height.toFloat()
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

	override fun onDraw(canvas: Canvas)
	{
		super.onDraw(canvas)
		drawDividerGrid(canvas)
	}

	/**
	 * Each branch first builds any missing point array from dividerViewRect, then draws it. Grid
	 * lines are drawn before border lines, so the border paint lies on top where they cross.
	 */
	private fun drawDividerGrid(canvas: Canvas)
	{
		if (mShowGrid)
		{
			when (mDividerType)
			{
				-1 ->
				{
					// The border is a top, bottom, left and right edge. Each is moved inward by
					// half the stroke, integer-divided, so the centred stroke stays inside the
					// rect: a 5 px stroke gives an inset of 2.
					if (mBorderGripPoints == null && !dividerViewRect.isEmpty)
					{
						mBorderGripPoints = FloatArray(16) // 4 lines = 4 border => 8 border points => 16 floats
						mBorderGripPoints!![0] = dividerViewRect.left
						mBorderGripPoints!![1] = (dividerViewRect.top + (mDividerStrokeSize / 2))
						mBorderGripPoints!![2] = dividerViewRect.right
						mBorderGripPoints!![3] = (dividerViewRect.top + (mDividerStrokeSize / 2))
						mBorderGripPoints!![4] = dividerViewRect.left
						mBorderGripPoints!![5] = (dividerViewRect.bottom - (mDividerStrokeSize / 2))
						mBorderGripPoints!![6] = dividerViewRect.right
						mBorderGripPoints!![7] = (dividerViewRect.bottom - (mDividerStrokeSize / 2))
						mBorderGripPoints!![8] = (dividerViewRect.left + (mDividerStrokeSize / 2))
						mBorderGripPoints!![9] = dividerViewRect.top
						mBorderGripPoints!![10] = (dividerViewRect.left + (mDividerStrokeSize / 2))
						mBorderGripPoints!![11] = dividerViewRect.bottom
						mBorderGripPoints!![12] = (dividerViewRect.right - (mDividerStrokeSize / 2))
						mBorderGripPoints!![13] = dividerViewRect.top
						mBorderGripPoints!![14] = (dividerViewRect.right - (mDividerStrokeSize / 2))
						mBorderGripPoints!![15] = dividerViewRect.bottom
					}
					if (mBorderGripPoints != null)
					{
						canvas.drawLines(mBorderGripPoints!!, mBorderPaint)
					}
				}
				// Full grid: each row spans the whole width and each column the whole height, and
				// they are then framed by the same four-edge border as type -1.
				0 ->
				{
					if (mDividerGridPoints == null && !dividerViewRect.isEmpty)
					{
						mDividerGridPoints = FloatArray((mDividerGridRowCount * 4) + (mDividerGridColumnCount * 4))
						var index = 0
						// draw the row
						for (i in 0 until mDividerGridRowCount)
						{
							mDividerGridPoints!![index++] = dividerViewRect.left // start x of the row
							// Row i sits at fraction (i + 1) / (rows + 1) of the height: with 2
							// rows and height 900, the rows fall at 300 and 600.
							mDividerGridPoints!![index++] = dividerViewRect.top + ((dividerViewRect.height() * ((i + 1f) / (mDividerGridRowCount + 1)))) // start y of the row
							mDividerGridPoints!![index++] = dividerViewRect.right // end x of the row
							mDividerGridPoints!![index++] = dividerViewRect.top + ((dividerViewRect.height() * ((i + 1f) / (mDividerGridRowCount + 1)))) // end y of the row
						}

						// draw the colum
						for (i in 0 until mDividerGridColumnCount)
						{
							// Columns use the same spacing across the width: with 2 columns and
							// width 600, they fall at x = 200 and x = 400.
							mDividerGridPoints!![index++] = dividerViewRect.left + ((dividerViewRect.width() * ((i + 1f) / (mDividerGridColumnCount + 1)))) // start x of the colum
							mDividerGridPoints!![index++] = dividerViewRect.top // start y of the colum
							mDividerGridPoints!![index++] = dividerViewRect.left + ((dividerViewRect.width() * ((i + 1f) / (mDividerGridColumnCount + 1)))) // end x of the colum
							mDividerGridPoints!![index++] = dividerViewRect.bottom // end y of the colum
						}
					}
					if (mDividerGridPoints != null)
					{
						canvas.drawLines(mDividerGridPoints!!, mDividerGridPaint)
					}

					if (mBorderGripPoints == null && !dividerViewRect.isEmpty)
					{
						mBorderGripPoints = FloatArray(16) // 4 lines = 4 border => 8 border points => 16 floats
						mBorderGripPoints!![0] = dividerViewRect.left
						mBorderGripPoints!![1] = (dividerViewRect.top + (mDividerStrokeSize / 2))
						mBorderGripPoints!![2] = dividerViewRect.right
						mBorderGripPoints!![3] = (dividerViewRect.top + (mDividerStrokeSize / 2))
						mBorderGripPoints!![4] = dividerViewRect.left
						mBorderGripPoints!![5] = (dividerViewRect.bottom - (mDividerStrokeSize / 2))
						mBorderGripPoints!![6] = dividerViewRect.right
						mBorderGripPoints!![7] = (dividerViewRect.bottom - (mDividerStrokeSize / 2))
						mBorderGripPoints!![8] = (dividerViewRect.left + (mDividerStrokeSize / 2))
						mBorderGripPoints!![9] = dividerViewRect.top
						mBorderGripPoints!![10] = (dividerViewRect.left + (mDividerStrokeSize / 2))
						mBorderGripPoints!![11] = dividerViewRect.bottom
						mBorderGripPoints!![12] = (dividerViewRect.right - (mDividerStrokeSize / 2))
						mBorderGripPoints!![13] = dividerViewRect.top
						mBorderGripPoints!![14] = (dividerViewRect.right - (mDividerStrokeSize / 2))
						mBorderGripPoints!![15] = dividerViewRect.bottom
					}
					if (mBorderGripPoints != null)
					{
						canvas.drawLines(mBorderGripPoints!!, mBorderPaint)
					}
				}
				// Vertical band: grid rows are limited to the middle third of the width, and the
				// border is just a top and a bottom edge spanning that third.
				1 ->
				{
					if (mDividerGridPoints == null && !dividerViewRect.isEmpty)
					{
						mDividerGridPoints = FloatArray((mDividerGridRowCount * 4) + (mDividerGridColumnCount * 4))
						var index = 0
						// draw the row
						for (i in 0 until mDividerGridRowCount)
						{
							// With width 900, each row runs from x = 300 to x = 600.
							mDividerGridPoints!![index++] = dividerViewRect.left + (dividerViewRect.width() / 3) // start x of the row
							mDividerGridPoints!![index++] = dividerViewRect.top + ((dividerViewRect.height() * ((i + 1f) / (mDividerGridRowCount + 1)))) // start y of the row
							mDividerGridPoints!![index++] = dividerViewRect.right - (dividerViewRect.width() / 3) // end x of the row
							mDividerGridPoints!![index++] = dividerViewRect.top + ((dividerViewRect.height() * ((i + 1f) / (mDividerGridRowCount + 1)))) // end y of the row
						}
					}
					if (mDividerGridPoints != null)
					{
						canvas.drawLines(mDividerGridPoints!!, mDividerGridPaint)
					}

					if (mBorderGripPoints == null && !dividerViewRect.isEmpty)
					{
						// The two border lines run along the band's top and bottom edges, inset
						// vertically by half the stroke.
						mBorderGripPoints = FloatArray(8) // 2 lines = 2 border => 4 border points => 8 floats
						mBorderGripPoints!![0] = dividerViewRect.left + (dividerViewRect.width() / 3)
						mBorderGripPoints!![1] = dividerViewRect.top + (mDividerStrokeSize / 2)
						mBorderGripPoints!![2] = (dividerViewRect.right - (dividerViewRect.width() / 3))
						mBorderGripPoints!![3] = dividerViewRect.top + (mDividerStrokeSize / 2)
						mBorderGripPoints!![4] = dividerViewRect.left + (dividerViewRect.width() / 3)
						mBorderGripPoints!![5] = (dividerViewRect.bottom - (mDividerStrokeSize / 2))
						mBorderGripPoints!![6] = (dividerViewRect.right - (dividerViewRect.width() / 3))
						mBorderGripPoints!![7] = (dividerViewRect.bottom - (mDividerStrokeSize / 2))
					}
					if (mBorderGripPoints != null)
					{
						canvas.drawLines(mBorderGripPoints!!, mBorderPaint)
					}

					// Draw the vertical dividing areas
					val width = getWidth() / 3f
					val height = getHeight().toFloat()
					// The outer thirds use the view's current width and height rather than
					// dividerViewRect: width 900 fills 0–300 and 600–900. They are drawn last, so
					// they cover any lines that fall inside them.
					canvas.drawRect(0f, 0f, width, height, mDividerPaint)
					canvas.drawRect(getWidth() * 2 / 3f, 0f, getWidth().toFloat(), height, mDividerPaint)
				}
				// Horizontal band, the transpose of type 1: grid columns are limited to the middle
				// third of the height, and the border is a left and a right edge spanning it.
				2 ->
				{
					if (mDividerGridPoints == null && !dividerViewRect.isEmpty)
					{
						mDividerGridPoints = FloatArray((mDividerGridRowCount * 4) + (mDividerGridColumnCount * 4))
						var index = 0
						// draw the colum
						for (i in 0 until mDividerGridColumnCount)
						{
							mDividerGridPoints!![index++] = dividerViewRect.left + ((dividerViewRect.width() * ((i + 1f) / (mDividerGridColumnCount + 1)))) // start x of the colum
							// With height 900, each column runs from y = 300 to y = 600.
							mDividerGridPoints!![index++] = dividerViewRect.top + (dividerViewRect.height() / 3) // start y of the colum
							mDividerGridPoints!![index++] = dividerViewRect.left + ((dividerViewRect.width() * ((i + 1f) / (mDividerGridColumnCount + 1)))) // end x of the colum
							mDividerGridPoints!![index++] = dividerViewRect.bottom - (dividerViewRect.height() / 3) // end y of the colum
						}
					}
					if (mDividerGridPoints != null)
					{
						canvas.drawLines(mDividerGridPoints!!, mDividerGridPaint)
					}

					if (mBorderGripPoints == null && !dividerViewRect.isEmpty)
					{
						mBorderGripPoints = FloatArray(8) // 2 lines = 2 border => 4 border points => 8 floats
						// These are vertical lines at the left and right edges, inset horizontally
						// by half the stroke, covering only the middle third of the height.
						mBorderGripPoints!![0] = dividerViewRect.left + (mDividerStrokeSize / 2)
						mBorderGripPoints!![1] = dividerViewRect.top + (dividerViewRect.height() / 3)
						mBorderGripPoints!![2] = (dividerViewRect.left + (mDividerStrokeSize / 2))
						mBorderGripPoints!![3] = (dividerViewRect.bottom - (dividerViewRect.height() / 3))
						mBorderGripPoints!![4] = (dividerViewRect.right - (mDividerStrokeSize / 2))
						mBorderGripPoints!![5] = (dividerViewRect.top + (dividerViewRect.height() / 3))
						mBorderGripPoints!![6] = (dividerViewRect.right - (mDividerStrokeSize / 2))
						mBorderGripPoints!![7] = (dividerViewRect.bottom - (dividerViewRect.height() / 3))
					}
					if (mBorderGripPoints != null)
					{
						canvas.drawLines(mBorderGripPoints!!, mBorderPaint)
					}

					// Draw the horizontal dividing areas
					val width = getWidth().toFloat()
					val height = getHeight() / 3f
					// Fills the top and bottom thirds of the view: height 900 fills 0–300 and
					// 600–900, drawn over any lines there.
					canvas.drawRect(0f, 0f, width, height, mDividerPaint)
					canvas.drawRect(0f, getHeight() * 2 / 3f, width, getHeight().toFloat(), mDividerPaint)
				}
				else ->
				{
				}
			}
		}
	}
}
