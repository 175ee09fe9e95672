package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout whose last tab stays at the end: in scrollable mode, when all tabs fit, the last tab
 * is pushed to the right edge instead of leaving a gap after it.
 */
open class FixedEndTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val strip = getChildAt(0) as? android.view.ViewGroup ?: return
        val count = strip.childCount
        if (count < 2) return
        val last = strip.getChildAt(count - 1)
        val gap = width - paddingRight - last.right
        if (gap > 0) last.offsetLeftAndRight(gap)
    }
}
