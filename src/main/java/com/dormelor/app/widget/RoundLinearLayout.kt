/*
 * Gives a LinearLayout and its children rounded corners by clipping to a rounded outline. It can
 * square off the top or bottom edge by stretching the outline one radius past that edge. The
 * radius and both flags are read once from XML and have no setter, so they stay fixed after
 * construction. The outline provider reads them through the companion helpers whenever the
 * platform asks for the outline.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import app.res.StyleableIds

/**
 * 自定义圆角布局
 * 通过在去掉圆角的边加负偏移量来抵消圆角达到视觉上没有圆角的效果
 * cornerRadius 圆角半径
 * cornerTopNoRadius 顶部无圆角
 * cornerBottomNoRadius 底部无圆角
 */
class RoundLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // 圆角半径
    private var cornerRadius = 0f

    // 顶部无圆角
    private var cornerTopNoRadius = false

    // 底部无圆角
    private var cornerBottomNoRadius = false

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.RoundLinearLayout).apply {
            cornerRadius = getDimension(StyleableIds.RoundLinearLayout_cornerRadius, 0f)
            cornerTopNoRadius = getBoolean(StyleableIds.RoundLinearLayout_cornerTopNoRadius, false)
            cornerBottomNoRadius = getBoolean(StyleableIds.RoundLinearLayout_cornerBottomNoRadius, false)
            recycle()
        }

        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Example: radius 8 moves the top edge to -8, so the upper curves sit above the
                // view. toInt truncates toward zero, so a radius of 7.5 gives -7.
                val top = if (isCornerTopNoRadiusOf(this@RoundLinearLayout)) -cornerRadiusOf(this@RoundLinearLayout) else 0f
                val right = view.width
                // Same idea at the bottom: height 100 and radius 8 give 108.
                val bottom = if (isCornerBottomNoRadiusOf(this@RoundLinearLayout)) view.height + cornerRadiusOf(this@RoundLinearLayout) else view.height
                outline.setRoundRect(0, top.toInt(), right, bottom.toInt(), cornerRadiusOf(this@RoundLinearLayout))
            }
        }

    }

    companion object {
        private fun isCornerTopNoRadiusOf(widget: RoundLinearLayout): Boolean {
            return widget.cornerTopNoRadius
        }

        private fun isCornerBottomNoRadiusOf(widget: RoundLinearLayout): Boolean {
            return widget.cornerBottomNoRadius
        }

        private fun cornerRadiusOf(widget: RoundLinearLayout): Float {
            return widget.cornerRadius
        }
    }

}
