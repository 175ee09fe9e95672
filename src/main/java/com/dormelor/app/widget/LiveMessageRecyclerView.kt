/*
 * Keeps the bottom fading edge at a strength of at least 0.1, so the fade stays visible even at
 * the end of the list, and leaves the top edge to RecyclerView.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class LiveMessageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun getBottomFadingEdgeStrength(): Float {
        return super.getBottomFadingEdgeStrength().coerceAtLeast(0.1f)
    }

    override fun getTopFadingEdgeStrength(): Float {
        return super.getTopFadingEdgeStrength()
    }
}
