/*
 * Pads its bottom by whichever is taller, the system bars or the soft keyboard, on API 30 and up,
 * and by the system window bottom inset before that, so content stays above both.
 */
package com.dormelor.app.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class NavBarImeHolder @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?
) : FrameLayout(ctx, attrs) {
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(0, 0, 0, if (Build.VERSION.SDK_INT >= 30) insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime()).bottom else insets.systemWindowInsetBottom)
        return super.onApplyWindowInsets(insets)
    }
}
