/*
 * Routes the children's drawing through an offscreen layer whose paint carries a colour filter
 * built from colorMatrix. When colorMatrix is null, the children are drawn directly.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/** FrameLayout that draws its children through colorMatrix (e.g. saturation 0 for grey); null draws plainly. */
open class ColorFilterFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Used only as the layer paint; its colour filter is applied when the layer is drawn back.
     */
    private val paint = Paint()
    var colorMatrix: ColorMatrix? = null
        set(value) {
            field = value
            // Builds the filter once, when the matrix is set; null clears it.
            paint.colorFilter = value?.let { ColorMatrixColorFilter(it) }
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        // Without a matrix, the offscreen layer and its cost are skipped.
        if (colorMatrix == null) return super.dispatchDraw(canvas)
        // The children are drawn into this layer instead of straight onto the canvas.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)
        super.dispatchDraw(canvas)
        // Restoring draws the layer back through the paint, which applies the filter to everything
        // the children drew.
        canvas.restoreToCount(save)
    }
}
