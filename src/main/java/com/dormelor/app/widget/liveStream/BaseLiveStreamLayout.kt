package com.dormelor.app.widget.liveStream

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays out the stream tiles in child order. One child fills the layout. With [splitTopTwo] (PK or
 * the two-up link layout) the first two sit side by side in a 3:4 band and the rest follow in rows
 * of three; otherwise the first fills the layout and the rest stack as small tiles on the right.
 */
open class BaseLiveStreamLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    var splitTopTwo = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private val rects = ArrayList<Rect>()
    private var gapH = 0
    private var gapV = 0
    private var extraTop = 0

    /** Gaps between tiles side by side / one above the other, and an offset added above the tiles. */
    fun setSpacing(horizontal: Int, vertical: Int, top: Int) {
        gapH = horizontal
        gapV = vertical
        extraTop = top
        requestLayout()
    }

    private fun computeRects(w: Int, h: Int, n: Int) {
        rects.clear()
        if (n <= 1) {
            rects += Rect(0, 0, w, h)
            return
        }
        val top = h / 6 + extraTop
        if (splitTopTwo) {
            val half = w / 2
            val tileH = half * 4 / 3
            rects += Rect(0, top, half, top + tileH)
            rects += Rect(half, top, w, top + tileH)
            val small = w / 3
            for (i in 2 until n) {
                val c = (i - 2) % 3
                val r = (i - 2) / 3
                rects += Rect(c * small, top + tileH + r * small, (c + 1) * small, top + tileH + (r + 1) * small)
            }
        } else {
            rects += Rect(0, 0, w, h)
            val tw = w / 4
            val th = tw * 4 / 3
            for (i in 1 until n) {
                val t = top + (i - 1) * th
                rects += Rect(w - tw, t, w, t + th)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
        computeRects(w, h, childCount)
        if (childCount > 1) rects.forEach { it.inset(gapH / 2, gapV / 2) }
        for (i in 0 until childCount) {
            val r = rects[i]
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (rects.size < childCount) computeRects(r - l, b - t, childCount)
        for (i in 0 until childCount) {
            val rect = rects[i]
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }
}
