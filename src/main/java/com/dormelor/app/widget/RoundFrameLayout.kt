/*
 * Clips the frame and its children to a rounded rectangle built from XML attributes, with options
 * to leave the top or bottom corners square. The outline provider reads the fields each time the
 * outline is computed. It squares a side by pushing that edge outward by the radius, so those
 * rounded corners fall outside the view and only the other side's corners show rounding.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.res.StyleableIds

class RoundFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var cornerRadius = 0f
    private var cornerTopNoRadius = false
    private var cornerBottomNoRadius = false

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.RoundFrameLayout)
        cornerRadius = a.getDimension(StyleableIds.RoundFrameLayout_cornerRadius, 0f)
        cornerTopNoRadius = a.getBoolean(StyleableIds.RoundFrameLayout_cornerTopNoRadius, false)
        cornerBottomNoRadius =
            a.getBoolean(StyleableIds.RoundFrameLayout_cornerBottomNoRadius, false)
        a.recycle()

        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // E.g. with radius 16 on a view 200 px tall, top becomes -16, and if the bottom
                // flag is also set, bottom becomes 216.
                val top = if (cornerTopNoRadius) -cornerRadius.toInt() else 0
                val right = view.width
                val bottom = if (cornerBottomNoRadius) {
                    (view.height + cornerRadius).toInt()
                } else {
                    (view.height)
                }
                val left = 0
                outline.setRoundRect(left, top, right, bottom, cornerRadius)
            }
        }
    }
}
