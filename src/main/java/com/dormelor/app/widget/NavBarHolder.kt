/*
 * Pads its bottom by the system bar inset so content stays above the navigation bar, following the
 * same rules as NavBarFrameLayout without painting the band. It starts at 56dp on API 26 and
 * below, and before API 30 an inset over 56dp reuses the last accepted value.
 */
package com.dormelor.app.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class NavBarHolder(
    ctx: Context,
    attrs: AttributeSet? = null
) : FrameLayout(ctx, attrs) {
    private val dp56 by lazy { (resources.displayMetrics.density * 56).toInt() }
    private var bottomInset = 0
    init { if (Build.VERSION.SDK_INT <= 26) { setPadding(0,0,0,dp56); bottomInset = dp56 } }
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val bottomPadding = if (Build.VERSION.SDK_INT >= 30) insets.getInsets(WindowInsets.Type.systemBars()).bottom
        else if (insets.systemWindowInsetBottom > dp56) { bottomInset
        } else { bottomInset = insets.systemWindowInsetBottom; insets.systemWindowInsetBottom }
        setPadding(0,0,0,bottomPadding); return super.onApplyWindowInsets(insets)
    }
}
