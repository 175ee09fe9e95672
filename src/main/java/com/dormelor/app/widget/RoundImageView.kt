/*
 * Clips an image to a rounded rectangle whose radius comes from the cornerRadius XML attribute or
 * the cornerRadius property. With cornerBottomNoRadius set, the outline runs one radius below the
 * view, so the rounded bottom corners fall outside the visible area and look square. The outline
 * provider reads the radius and flag through the companion helpers each time the outline is
 * computed. Assigning cornerRadius installs a fresh provider, which makes the platform recompute
 * the outline.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import app.res.StyleableIds

open class RoundImageView(
        context: Context,
        attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

    // 圆角半径
    private var radius = 0f

    var cornerRadius: Float
        get() = radius
        set(value) {
            radius = value
            // Without this the stored radius would not show until the outline is recomputed for
            // some other reason.
            updateOutline()
        }

    // 底部无圆角
    private var cornerBottomNoRadius = false

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.RoundImageView, 0, 0).apply {
            radius = getDimension(StyleableIds.RoundImageView_cornerRadius, 0f)
            cornerBottomNoRadius = getBoolean(StyleableIds.RoundImageView_cornerBottomNoRadius, false)
        }.recycle()

        // Needed for the outline to cut what the view draws; without it the outline only shapes
        // the elevation shadow.
        clipToOutline = true
        setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val right = view.width
                // Example: height 100 and radius 12 give a bottom edge at 112, which pushes the
                // curved corners below the view.
                val bottom = if (isCornerBottomNoRadiusOf(this@RoundImageView)) view.height + cornerRadiusOf(this@RoundImageView) else view.height
                outline.setRoundRect(0, 0, right, bottom.toInt(), cornerRadiusOf(this@RoundImageView))
            }
        })
    }

    fun updateOutline() {
        setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val right = view.width
                val bottom = if (isCornerBottomNoRadiusOf(this@RoundImageView)) view.height + cornerRadiusOf(this@RoundImageView) else view.height
                outline.setRoundRect(0, 0, right, bottom.toInt(), cornerRadiusOf(this@RoundImageView))
            }
        })
    }

    companion object {
        private fun isCornerBottomNoRadiusOf(widget: RoundImageView): Boolean {
            return widget.cornerBottomNoRadius
        }

        private fun cornerRadiusOf(widget: RoundImageView): Float {
            return widget.cornerRadius
        }
    }
}
