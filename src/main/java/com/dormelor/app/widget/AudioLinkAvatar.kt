/*
 * An image view that loads a circle-cropped avatar through Coil and draws expanding, fading
 * outline rings over it. Each startRipple call appends a timestamped ring and invalidates. onDraw
 * then draws every ring sized and faded by its elapsed time, drops the rings that have reached
 * their duration, and keeps invalidating while any remain, so the animation runs frame by frame
 * with no animator.
 */
package com.dormelor.app.widget

import coil.request.ImageRequest
import coil.Coil
import coil.transform.CircleCropTransformation
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import app.res.DrawableIds
import app.res.Drawables

class AudioLinkAvatar(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val interpolator = DecelerateInterpolator()
    private val ripples = mutableListOf<Ripple>()
    /**
     * mutate() gives this view its own drawable state, so setting alpha per ring does not change
     * other drawables loaded from the same resource.
     */
    private val rippleDrawable by lazy { createRippleDrawable(context) }
    private var currentModel: Any? = null

    /**
     * Calls can overlap, and each ring animates on its own clock from the moment it was added.
     */
    fun startRipple() {
        ripples.add(Ripple(System.currentTimeMillis()))
        invalidate()
    }

    fun loadAvatar(model: Any?, placeholder: Boolean = true) {
        // Models are compared with equals, so passing the same model again issues no new request.
        // With placeholder false the request has no crossfade, placeholder or error drawable.
        if (model == currentModel) {
            return
        }
        currentModel = model
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(model)
            .target(this)
        if (placeholder) {
            request.crossfade(true)
            request.placeholder(DrawableIds.avatar_default)
            request.error(DrawableIds.avatar_default)
        }
        request.transformations(CircleCropTransformation())
        loader.enqueue(request.build())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ripples.forEach {
            val current = System.currentTimeMillis()
            // Worked example: 750 ms into a 1500 ms ring gives 0.5, and the default decelerate
            // curve 1-(1-t)^2 maps that to 0.75, so alpha is (1-0.25*2)*255 = 127 and scale is
            // 1.225.
            val interpolatedTime = (current - it.startTime).toFloat() / it.duration
            val interpolation = interpolator.getInterpolation(interpolatedTime)
            // fades in during the first half and out during the second half
            val alpha = ((1 - Math.abs(interpolation - 0.5f) * 2) * 255).toInt()
            // grows up to 1.3 times the view width
            val scale = 1 + 0.3f * interpolation
            val rippleSize = (width * scale).toInt()
            // The ring is square and sized from the width only, then centred on both axes, so at
            // scale 1.3 a 100 px view gets a 130 px ring at offset -15.
            val rippleOffsetx = (width - rippleSize) / 2
            val rippleOffsety = (height - rippleSize) / 2
            rippleDrawable.setBounds(rippleOffsetx, rippleOffsety, rippleOffsetx + rippleSize, rippleOffsety + rippleSize)
            rippleDrawable.alpha = alpha
            rippleDrawable.draw(canvas)
        }
        // Expired rings are removed only after this frame is drawn, and the invalidate loop stops
        // once the list is empty.
        ripples.removeAll { isExpired(it) }
        if (ripples.isNotEmpty()) {
            invalidate()
        }
    }

    /**
     * Duration is in milliseconds and matches the currentTimeMillis start time.
     */
    private class Ripple(val startTime: Long, val duration: Long = 1500)

    companion object {
        /**
         * A ring counts as expired once its elapsed time reaches its full duration.
         */
        private fun isExpired(it: Ripple): Boolean {
            val current = System.currentTimeMillis()
            val interpolatedTime = (current - it.startTime).toFloat() / it.duration
            return interpolatedTime >= 1.0f
        }

        private fun createRippleDrawable(context: Context): Drawable {
            val resId = Drawables.outline_circle_accent_1dp
            return AppCompatResources.getDrawable(context, resId)!!.mutate()
        }
    }
}
