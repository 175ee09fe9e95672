/*
 * A text view with a rounded background and a highlight bar whose width follows a progress value
 * clamped to [0, 1]. The text is drawn last, on top of both. The view is clipped to a rounded
 * outline with a fixed radius read from a dimension resource. The bar starts as a vertically
 * centered band and reaches full height early. Around the middle of the range it bulges past its
 * linear width by up to highlightInset.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import kotlin.math.pow
import app.res.DimenIds
import app.res.Drawables
import app.res.StyleableIds

class ShortTimeReachProgress(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val backgroundDrawable = ResourcesCompat.getDrawable(resources, Drawables.round_black_8, context.theme)
    private val highlightDrawable = ResourcesCompat.getDrawable(resources, Drawables.round_button_highlight, context.theme)

    private val cornerRadius = resources.getDimension(DimenIds.dp6)
    private val highlightInset = resources.getDimension(DimenIds.dp4)

    var progress: Float = 0f
        private set
    private val interpolator = AccelerateDecelerateInterpolator()

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.ShortTimeReachProgress).let {
            progress = it.getFloat(StyleableIds.ShortTimeReachProgress_st_progress, 0f).coerceIn(0f, 1f)
            it.recycle()
        }

        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        backgroundDrawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        highlightDrawable?.let {
            // A parabola that is 0 at progress 0 and 1, and peaks at 1 when progress is 0.5.
            val extraRate = -(progress * 2f - 1f).pow(2) + 1f
            // This is 0.6 at progress 0 and reaches 1 from progress 0.16 onward.
            val finalRate = (progress * 2.5f + 0.6f).coerceIn(0f, 1f)
            // Example: height 100 and finalRate 0.6 give a band from 40 to 60; at rate 1 the band
            // spans 0 to 100. The right edge is width * progress plus the bulge.
            it.setBounds(0, (height * (1f - finalRate)).toInt(), (width * progress + extraRate * highlightInset).toInt(), (height * finalRate).toInt())
            it.draw(canvas)
        }
        super.onDraw(canvas)
    }

    fun setProgress(progress: Float) {
        // The comparison uses the unclamped argument, so 1.5 when progress is already 1 still
        // stores 1 and invalidates.
        if (progress == this.progress) {
            return
        }
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }
}
