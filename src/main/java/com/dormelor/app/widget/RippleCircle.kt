/*
 * Draws expanding, fading filled circles centred in the view, one for each ripple start time kept
 * in a list. startRipple launches a coroutine in the view tree's lifecycle scope that adds a
 * ripple every interval while the owner is at least STARTED, and each addRipple requests a redraw.
 * onDraw paints each live ripple from its age, drops those older than duration, and keeps
 * requesting animation frames until the list is empty, so drawing stops between ripples. Size,
 * colour and timings come from XML attributes read once at construction.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.StyleableIds

/**
 * 水波纹扩散动画
 */
class RippleCircle(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * 动画缩放比例
     */
    private var radiusScale = 0.5f

    /**
     * 颜色
     */
    private var color = Color.WHITE

    /**
     * 动画持续时间
     */
    private var duration = 500L

    /**
     * 波纹间隔
     */
    private var interval = 500L

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    init {
        // Attributes that are not set fall back to the same defaults as the fields, and the
        // TypedArray is recycled once read.
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.RippleCircle)
        radiusScale = typedArray.getFloat(StyleableIds.RippleCircle_radiusScale, 0.5f)
        color = typedArray.getColor(StyleableIds.RippleCircle_color, Color.WHITE)
        duration = typedArray.getInt(StyleableIds.RippleCircle_duration, 500).toLong()
        interval = typedArray.getInt(StyleableIds.RippleCircle_interval, 500).toLong()
        typedArray.recycle()
    }

    private val ripples = ArrayList<Ripple>()

    fun addRipple() {
        ripples.add(Ripple(System.currentTimeMillis()))
        postInvalidate()
    }

    private var rippleJob: Job? = null

    /**
     * A second call is ignored while a job exists; when no lifecycle owner is found, nothing
     * starts and rippleJob stays null, so a later call can try again.
     */
    fun startRipple() {
        if (rippleJob != null) {
            return
        }
        findViewTreeLifecycleOwner()?.let { owner ->
            rippleJob = owner.lifecycleScope.launch {
                // Below STARTED the loop is cancelled, and it restarts with a fresh ripple when
                // STARTED is reached again.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    while (true) {
                        addRipple()
                        delay(interval)
                    }
                }
            }
        }
    }

    fun stopRipple() {
        rippleJob?.cancel()
        rippleJob = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRipple()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (ripple in ripples) {
            val duration = duration
            // With duration 500 and age 250, progress is 0.5. The radius grows from half of
            // minOf(width, height) to radiusScale times that half, and the color's alpha falls by
            // the same factor (255 becomes 127).
            val progress = (System.currentTimeMillis() - ripple.createTime).toFloat() / duration
            // Clamped so that a ripple already past its duration draws at full size and zero alpha
            // instead of overshooting.
            val alpha1 = progress.coerceIn(0f, 1f)
            canvas.drawCircle(
                width / 2f, height / 2f,
                (minOf(width, height)) * 0.5f + minOf(width, height) * 0.5f * (radiusScale - 1f) * alpha1,
                paint.also { p ->
                    p.color =
                        (Color.alpha(color) * (1f - alpha1)).toInt().shl(24) or (color and 0xffffff)
                }
            )
        }
        // Removal uses a fresh clock reading after drawing, so an expired ripple still gets one
        // last clamped frame.
        ripples.removeAll { isExpired(it) }
        if (ripples.isNotEmpty()) postInvalidateOnAnimation()
    }

    private fun isExpired(it: Ripple): Boolean {
        return System.currentTimeMillis() - it.createTime > duration
    }

    data class Ripple(val createTime: Long)
}
