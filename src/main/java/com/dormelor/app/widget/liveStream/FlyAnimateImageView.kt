/*
 * Animates drawables flying from a start point to an end point, then starts their own animation if
 * they are Animatable. Both points are functions called on every frame, so either end may move
 * during the flight. onDraw keeps scheduling redraws while any item remains, then drops the items
 * that isFinished reports as done.
 */
package com.dormelor.app.widget.liveStream

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

class FlyAnimateImageView(context: Context, attributeSet: AttributeSet?): View(context, attributeSet) {
    private val interpolator = AccelerateInterpolator()
    private val animatedItems = arrayListOf<AnimatedDrawable>()
    private fun isFinished(now: Long, item: AnimatedDrawable): Boolean {
        // An item whose end point is currently null counts as finished and is removed at the end
        // of the frame.
        item.endPoint() ?: return true
        val interval = now - item.startTime
        val drawable = item.drawable
        // Animatable items stay until they have landed, been started and stopped running, at least
        // 800 ms after they were added. Other items rest at their end point until 1200 ms have
        // passed.
        return if (item.animatable && drawable is Animatable) !item.pending && !drawable.isRunning && interval > 800L
        else interval > 1200L
    }

    fun addFlyingDrawable(
        drawable: Drawable,
        startPoint: () -> PointF,
        endPoint: () -> PointF?
    ) {
        animatedItems += AnimatedDrawable(
            drawable,
            startPoint,
            endPoint,
            System.currentTimeMillis(),
            pending = drawable is Animatable,
            animatable = drawable is Animatable
        )
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        animatedItems.forEach {
            val drawable = it.drawable
            val startPoint = it.startPoint()
            val endPoint = it.endPoint() ?: return@forEach
            // The flight takes 800 ms. At 400 ms progress is 0.5, so x is halfway, while y is a
            // quarter of the way because AccelerateInterpolator's default curve squares the
            // progress.
            val progress = (System.currentTimeMillis() - it.startTime).toFloat() / 800f
            val clampedProgress = progress.coerceIn(0f, 1f)
            // Half the intrinsic size is subtracted so the drawable's center, not its corner,
            // follows the path.
            val x = startPoint.x + (endPoint.x - startPoint.x) * clampedProgress - drawable.intrinsicWidth / 2f
            val y = startPoint.y + (endPoint.y - startPoint.y) * interpolator.getInterpolation(clampedProgress) - drawable.intrinsicHeight / 2f
            canvas.save()
            canvas.translate(x, y)
            drawable.setBounds(0,0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            canvas.restore()
            // The animation starts on the first frame that reaches the end point, and clearing
            // pending keeps it from starting again.
            if (clampedProgress >= 1f && it.pending) {
                it.pending = false
                if (it.animatable && drawable is Animatable) drawable.start()
            }
        }
        if (animatedItems.isNotEmpty()) postInvalidate()
        val now = System.currentTimeMillis()
        animatedItems.removeAll { isFinished(now, it) }
    }

    companion object

    class AnimatedDrawable(
        val drawable: Drawable,
        val startPoint: () -> PointF,
        val endPoint: () -> PointF?,
        val startTime: Long,
        val animatable: Boolean,
        var pending: Boolean
    )
}
