/*
 * Widens as its content grows but never narrows: each measure keeps the widest width seen so far,
 * while the height follows the normal measure.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandingTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    // 记录测量过的最大宽度，宽度只增不减
    private var widestWidth = 0

    /**
     * Lets the next measure set the width again from scratch.
     */
    fun resetWidth() {
        widestWidth = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (widestWidth < measuredWidth) {
            widestWidth = measuredWidth
        }
        setMeasuredDimension(widestWidth, measuredHeight)
    }
}
