/*
 * Each launchEffect call starts count animators, staggered by the given interval, and each
 * animator moves one Flyer's t from 0 to 1 over 600 ms. While an animator runs, its Flyer is in
 * flyers, and onDraw draws the icon moving, shrinking and fading between the start centre and the
 * end point. The animators are kept under their requestId, so a new call with that id cancels the
 * old set first.
 */
package com.dormelor.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import app.res.DrawableIds

/**
 * Full-screen overlay that flies chest icons from a start rectangle (screen coordinates) to an end
 * point, one every `duration` ms; effects of the same requestId restart rather than stack.
 */
open class ChestEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * from and to are in this view's coordinates; t is the flight progress from 0 to 1.
     */
    private class Flyer(val from: Rect, val to: IntArray, var t: Float = 0f)

    /**
     * Only flyers whose animator has started and not yet ended; this is all that onDraw draws.
     */
    private val flyers = mutableListOf<Flyer>()
    /**
     * The animators for each requestId, kept so they can be cancelled when that id launches again.
     */
    private val running = mutableMapOf<String, MutableList<ValueAnimator>>()
    private val icon: Drawable? by lazy { ContextCompat.getDrawable(context, DrawableIds.ic_launcher) }

    fun launchEffect(requestId: String, startRect: Rect, endPoint: IntArray, count: Int, duration: Long) {
        // Cancelling ends each animator, and its end listener removes its flyer from the list.
        running.remove(requestId)?.forEach { it.cancel() }
        val loc = IntArray(2).also { getLocationOnScreen(it) }
        // Converts screen to local coordinates, e.g. a start top of 300 on screen with the view at
        // screen y 80 becomes 220.
        val from = Rect(startRect).apply { offset(-loc[0], -loc[1]) }
        val to = intArrayOf(endPoint[0] - loc[0], endPoint[1] - loc[1])
        running[requestId] = MutableList(count) { i ->
            val f = Flyer(from, to)
            ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = 600
                // The interval separates the starts, not the flights: with an interval of 150,
                // icon 2 starts at 300 ms and all fly for 600 ms.
                startDelay = i * duration
                interpolator = AccelerateInterpolator()
                addUpdateListener { f.t = it.animatedValue as Float; invalidate() }
                doOnStartEnd({ flyers.add(f) }, { flyers.remove(f); invalidate() })
                start()
            }
        }
    }

    private fun ValueAnimator.doOnStartEnd(start: () -> Unit, end: () -> Unit) {
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) = start()
            override fun onAnimationEnd(animation: android.animation.Animator) = end()
        })
    }

    override fun onDraw(canvas: Canvas) {
        val d = icon ?: return
        for (f in flyers) {
            // The size goes from full at t = 0 down to 40% at t = 1; at t = 0.5 it is 70%.
            val s = 1f - 0.6f * f.t
            val w = (f.from.width() * s).toInt() / 2
            val h = (f.from.height() * s).toInt() / 2
            val cx = (f.from.centerX() + (f.to[0] - f.from.centerX()) * f.t).toInt()
            val cy = (f.from.centerY() + (f.to[1] - f.from.centerY()) * f.t).toInt()
            d.setBounds(cx - w, cy - h, cx + w, cy + h)
            // The alpha goes from 255 down to about half; at t = 0.5 it is 191.
            d.alpha = (255 * (1f - f.t * 0.5f)).toInt()
            d.draw(canvas)
        }
    }
}
