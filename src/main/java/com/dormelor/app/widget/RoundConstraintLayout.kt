/*
 * Gives the layout a rounded-rectangle outline sized to the view, with the radius taken from XML
 * or from the cornerRadius property. Children are clipped to this outline only when clipToOutline
 * is on, and construction turns it on only when the XML radius is above zero. Each assignment to
 * cornerRadius installs a fresh outline provider that reads the current radius.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.StyleableIds

class RoundConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var cornerRadius = 0f
        set(value) {
            field = value
            updateOutline()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.RoundConstraintLayout, 0, 0)
        // This assignment already runs the setter, so an outline provider is installed even when
        // the radius is zero.
        cornerRadius = a.getDimension(StyleableIds.RoundConstraintLayout_cornerRadius, 0f)
        a.recycle()

        if (cornerRadius > 0f) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
        }
    }

    private fun updateOutline() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }
}
