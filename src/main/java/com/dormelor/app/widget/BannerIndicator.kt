/*
 * A view that draws a row of page dots for a banner: a selected drawable for the current position
 * and unselected drawables for the rest, separated by a spacing dimension. Setting count requests
 * a new layout, and setting currentPosition wraps it into range and redraws. With fewer than two
 * dots nothing is drawn and measuring falls back to View's default.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.res.DimenIds
import app.res.Drawables
import kotlin.math.max

class BannerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : View(context, attrs, defStyleAttrs) {
    var count: Int = 0
        set(value) {
            field = value
            requestLayout()
        }
    var currentPosition: Int = 0
        set(value) {
            // Positions set while count is zero are ignored, and the previous value is kept.
            if (count == 0) {
                return
            }
            // The position wraps by modulo; with count 3, setting 7 selects index 1.
            field = value % count
            // postInvalidate lets the position be set from a thread other than the UI thread.
            postInvalidate()
        }

    private val selectedDrawable by lazy { createSelectedDrawable(this, context) }
    private val unselectedDrawable by lazy { createUnselectedDrawable(this, context) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count < 2) {
            return
        }
        val space = resources.getDimensionPixelSize(DimenIds.banner_indicator_space)
        val unselectedHeight = unselectedDrawable?.intrinsicHeight ?: 0
        val selectedHeight = selectedDrawable?.intrinsicHeight ?: 0
        val height = max(unselectedHeight, selectedHeight)
        var x = paddingLeft
        // Every dot is centred vertically on the midline of the taller drawable, below the top
        // padding.
        val y = paddingTop + height / 2
        repeat(count) {
            val drawable = if (it == currentPosition) selectedDrawable else unselectedDrawable
            // A drawable that failed to load is skipped and does not advance x.
            if (drawable != null) {
                val w = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                drawable.setBounds(x, y - h / 2, x + w, y - h / 2 + h)
                drawable.draw(canvas)
                x += w + space
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (count < 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val selectedWidth = selectedDrawable?.intrinsicWidth ?: 0
        val selectedHeight = selectedDrawable?.intrinsicHeight ?: 0
        val unselectedWidth = unselectedDrawable?.intrinsicWidth ?: 0
        val unselectedHeight = unselectedDrawable?.intrinsicHeight ?: 0
        val space = resources.getDimensionPixelSize(DimenIds.banner_indicator_space)
        // One selected dot, count-1 unselected dots and count-1 gaps; with 36 px selected, 12 px
        // unselected, 12 px spacing and count 3, this gives 36+24+24 = 84 plus padding.
        val width = paddingLeft + paddingRight + selectedWidth + unselectedWidth * (count - 1) + space * (count - 1)
        val height = paddingTop + paddingBottom + max(selectedHeight, unselectedHeight)
        // resolveSize keeps the desired size within what the parent's measure specs allow.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    companion object {
        /**
         * Resolved against the context theme; a failed load gives null, which drawing and
         * measuring treat as zero size.
         */
        private fun createUnselectedDrawable(indicator: BannerIndicator, context: Context): Drawable? =
            ResourcesCompat.getDrawable(indicator.resources, Drawables.circle_white_50_4x4dp, context.theme)

        private fun createSelectedDrawable(indicator: BannerIndicator, context: Context): Drawable? =
            ResourcesCompat.getDrawable(indicator.resources, Drawables.circle_white_12x4dp, context.theme)
    }
}
