/*
 * Pads its top by the top system-bar inset each time insets are applied, keeping children below
 * the status bar, and passes the insets on unchanged.
 */
package com.dormelor.app.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class StatusBarHolder(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(
            0,
            if (Build.VERSION.SDK_INT >= 30) {
                insets.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                @Suppress("deprecation")
                insets.systemWindowInsetTop
            },
            0,
            0,
        )
        return insets
    }
}
