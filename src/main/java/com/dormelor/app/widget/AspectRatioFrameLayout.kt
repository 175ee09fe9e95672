/*
 * Forces a FrameLayout into a width-to-height ratio during measuring, taking one side from the
 * parent's spec and deriving the other from it. The outline provider rounds the view's bounds with
 * cornerRadius, and the cornerRadius setter turns clipping on when the radius is positive. A ratio
 * of 0 or less leaves measuring to FrameLayout.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.res.StyleableIds

/**
 * FrameLayout held at aspect_ratio (width / height). resize_mode 0 derives the height from the
 * width, 1 the width from the height. corner_radius rounds and clips the corners.
 */
open class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Width divided by height; 0 or less turns the ratio off.
     */
    var aspectRatio: Float = 0f
        set(value) { field = value; requestLayout() }
    /**
     * 1 takes the height from the spec and derives the width; any other value takes the width and
     * derives the height.
     */
    var resizeMode: Int = 0
        set(value) { field = value; requestLayout() }
    var cornerRadius: Float = 0f
        set(value) { field = value; clipToOutline = value > 0f; invalidateOutline() }

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.AspectRatioFrameLayout)
        aspectRatio = a.getFloat(StyleableIds.AspectRatioFrameLayout_aspect_ratio, 0f)
        resizeMode = a.getInt(StyleableIds.AspectRatioFrameLayout_resize_mode, 0)
        // The provider is installed before cornerRadius is assigned, so the setter's
        // invalidateOutline already uses this rounded outline.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        cornerRadius = a.getDimension(StyleableIds.AspectRatioFrameLayout_corner_radius, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio <= 0f) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (resizeMode == 1) {
            val h = MeasureSpec.getSize(heightMeasureSpec)
            // E.g. height 200 at ratio 1.5 gives width 300.
            val w = (h * aspectRatio).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        } else {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            // E.g. width 300 at ratio 1.5 gives height 200. The spec's size is used whatever its
            // mode, and both sides are then passed on as EXACTLY.
            val h = (w / aspectRatio).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
    }
}
