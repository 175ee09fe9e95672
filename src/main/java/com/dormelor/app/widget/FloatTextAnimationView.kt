/*
 * Reads the duration, colour, size, boldness and shadow from styled attributes, and stays
 * invisible until run is called. run sets the text, makes the view visible and animates it up by
 * its own height while fading it to 0, then hides it. reset stops the animation and restores the
 * resting state.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.res.StyleableIds

/** Text that floats up and fades out (e.g. "+100" over a score): run(text) starts it, reset() hides it. */
open class FloatTextAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Length of one float in ms; the animateDuration attribute overrides it, with 800 as the
     * default.
     */
    private var duration = 800L

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.FloatTextAnimationView)
        duration = a.getInt(StyleableIds.FloatTextAnimationView_animateDuration, 800).toLong()
        setTextColor(a.getColor(StyleableIds.FloatTextAnimationView_textColor, Color.WHITE))
        val size = a.getDimension(StyleableIds.FloatTextAnimationView_textSize, 0f)
        if (size > 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        // Keeps the current typeface family and only adds bold.
        if (a.getBoolean(StyleableIds.FloatTextAnimationView_textBold, false)) setTypeface(typeface, Typeface.BOLD)
        val shadow = a.getDimension(StyleableIds.FloatTextAnimationView_shadowRadius, 0f)
        // The shadow is centred, with no offset, and appears only when a positive radius is given.
        if (shadow > 0f) setShadowLayer(shadow, 0f, 0f, 0x80000000.toInt())
        a.recycle()
        gravity = Gravity.CENTER
        visibility = View.INVISIBLE
    }

    fun run(text: CharSequence) {
        // Stops a float still running, so a quick second run starts from the resting position.
        animate().cancel()
        this.text = text
        alpha = 1f
        translationY = 0f
        visibility = View.VISIBLE
        // The rise equals the view's height, e.g. 40 px; at a height of 0 the text only fades.
        animate().translationY(-height.toFloat()).alpha(0f).setDuration(duration)
            .withEndAction { visibility = View.INVISIBLE }.start()
    }

    /**
     * Puts alpha and translation back so the next run starts from the same state.
     */
    fun reset() {
        animate().cancel()
        alpha = 1f
        translationY = 0f
        visibility = View.INVISIBLE
    }
}
