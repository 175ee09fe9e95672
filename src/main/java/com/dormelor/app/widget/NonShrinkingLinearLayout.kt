/*
 * Reports the largest width and height measured so far, each tracked on its own, so the layout can
 * grow but never shrink.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.max

class NonShrinkingLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var maxWidth = 0
    private var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: widths of 200 and then 150 both report 200.
        maxWidth = max(maxWidth, measuredWidth)
        maxHeight = max(maxHeight, measuredHeight)

        setMeasuredDimension(maxWidth, maxHeight)
    }

}
