/*
 * Serves children through getChildAt in reverse index order while reverseChildren is true, which
 * onMeasure sets and onLayout clears. As a result, measuring that fetches children through
 * getChildAt visits the last child first, while layout keeps the normal order.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ReverseMeasureOrderLinearLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var reverseChildren = false

    override fun getChildAt(index: Int): View {
        return if (reverseChildren) {
            // Example: with 3 children, index 0 gives the last child.
            super.getChildAt(childCount - 1 - index)
        } else {
            super.getChildAt(index)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        reverseChildren = true
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        reverseChildren = false
        super.onLayout(changed, l, t, r, b)
    }

}
