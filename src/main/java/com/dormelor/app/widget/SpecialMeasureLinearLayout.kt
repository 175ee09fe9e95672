/*
 * Runs LinearLayout's measuring while getChildAt reports the second and third children in swapped
 * order, and its layout with the real order, so any code walking children through getChildAt sees
 * the swap only from measuring onward.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SpecialMeasureLinearLayout(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet) {

    /**
     * Set at the start of onMeasure and cleared only in onLayout, so the swapped order holds for
     * every getChildAt call in between.
     */
    private var measuring = false

    // While measuring, the second and third children are visited in swapped order.
    override fun getChildAt(index: Int): View = if (measuring) {
        when (index) {
            0 -> super.getChildAt(0)

            1 -> super.getChildAt(2)

            2 -> super.getChildAt(1)

            else -> super.getChildAt(index)
        }
    } else {
        super.getChildAt(index)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Cleared before the superclass lays out, so children are placed in their real order.
        measuring = false
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        measuring = true
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec,
        )
    }
}
