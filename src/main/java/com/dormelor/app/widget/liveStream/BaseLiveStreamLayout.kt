package com.dormelor.app.widget.liveStream

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.ceil

/**
 * Lays its stream views out as a grid that fills the layout: one view full size, two side by side (PK / link),
 * up to four in 2 columns, more in 3 columns. [setSpacing] sets the gaps between columns and rows and the outer inset.
 */
open class BaseLiveStreamLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private var columnSpacing = 0
    private var rowSpacing = 0
    private var inset = 0

    fun setSpacing(columnSpacing: Int, rowSpacing: Int, inset: Int) {
        this.columnSpacing = columnSpacing
        this.rowSpacing = rowSpacing
        this.inset = inset
        requestLayout()
    }

    private fun visibleChildren(): List<View> = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }

    private fun columns(count: Int) = when {
        count <= 1 -> 1
        count <= 4 -> 2
        else -> 3
    }

    private fun cellSize(width: Int, height: Int, count: Int): Pair<Int, Int> {
        val cols = columns(count)
        val rows = ceil(count / cols.toDouble()).toInt().coerceAtLeast(1)
        val w = (width - 2 * inset - (cols - 1) * columnSpacing) / cols
        val h = (height - 2 * inset - (rows - 1) * rowSpacing) / rows
        return w.coerceAtLeast(0) to h.coerceAtLeast(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val children = visibleChildren()
        val (w, h) = cellSize(width, height, children.size)
        children.forEach {
            it.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val children = visibleChildren()
        val cols = columns(children.size)
        val (w, h) = cellSize(r - l, b - t, children.size)
        children.forEachIndexed { i, child ->
            val left = inset + (i % cols) * (w + columnSpacing)
            val top = inset + (i / cols) * (h + rowSpacing)
            child.layout(left, top, left + w, top + h)
        }
    }
}
