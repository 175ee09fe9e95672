/*
 * Lets the user drag the first child vertically to dismiss it, shrinking and fading it as it
 * moves. Interception starts the drag only once the gesture turns mostly vertical, and
 * onTouchEvent then moves the child with the finger. On release, the child is either handed to
 * onDismiss or animated back by springBack. Every alpha change, live or animated, is also passed
 * to onAlpha.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.common.scale
import kotlin.math.abs

class DragDismissFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Pixels per dp, used for the 5dp start slop and the 120dp dismiss distance.
     */
    private val dp1: Float by lazy { context.resources.displayMetrics.density }
    var onDismiss: (() -> Unit)? = null
    var onAlpha: ((Float) -> Unit)? = null
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    /**
     * Holds the most recent spring-back animation so that a new drag can cancel it mid-flight.
     */
    var springBackAnimator: android.animation.AnimatorSet? = null

    /**
     * Animates child 0's translation back to 0, and its alpha and scale back to 1, together over
     * 200 ms; it does nothing when there is no child.
     */
    fun springBack() {
        if (childCount > 0) {
            val child = getChildAt(0)
            val set = android.animation.AnimatorSet()
            val translationXAnimator = android.animation.ValueAnimator.ofFloat(child.translationX, 0f)
            translationXAnimator.addUpdateListener { child.translationX = it.animatedValue as Float }
            val translationYAnimator = android.animation.ValueAnimator.ofFloat(child.translationY, 0f)
            translationYAnimator.addUpdateListener { child.translationY = it.animatedValue as Float }
            val alphaAnimator = android.animation.ValueAnimator.ofFloat(child.alpha, 1f)
            // Each animated alpha frame is also reported through onAlpha, so outside fades stay in
            // step.
            alphaAnimator.addUpdateListener { child.alpha = it.animatedValue as Float
                onAlpha?.invoke(it.animatedValue as Float)
            }
            val scaleAnimator = android.animation.ValueAnimator.ofFloat(child.scale, 1f)
            scaleAnimator.addUpdateListener { child.scale = it.animatedValue as Float }
            set.playTogether(translationXAnimator, translationYAnimator, alphaAnimator, scaleAnimator)
            set.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            set.duration = 200
            set.start()
            springBackAnimator = set
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Gestures with more than one pointer are never intercepted.
        if (ev.pointerCount > 1) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag starts only when vertical travel from the down point beats horizontal
                // travel and exceeds 5dp; startX and startY then become the origin for the child's
                // offset.
                if (!dragging && abs(ev.y - downY) > abs(ev.x - downX) && abs(ev.y - downY) > 5 * dp1) {
                    startX = ev.x
                    startY = ev.y
                    dragging = true
                    springBackAnimator?.cancel()
                }
                return dragging
            }
            MotionEvent.ACTION_UP -> if (dragging) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragging) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - startX
                    val dy = event.y - startY
                    if (childCount > 0) {
                        val child = getChildAt(0)
                        child.translationX = dx
                        child.translationY = dy
                        // Scale and alpha both shrink with vertical distance over this view's
                        // height, but scale stops at 0.8. With height 1000 and dy 300, alpha is
                        // 0.7 and scale is 0.8 (0.7 raised to the floor).
                        child.scale = (1 - abs(dy) / this.height).coerceIn(0.8f, 1f)
                        child.alpha = (1 - abs(dy) / this.height).coerceIn(0f, 1f)
                        onAlpha?.invoke((1 - abs(dy) / this.height).coerceIn(0f, 1f))
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        // The dismiss check measures from the original down point, not from the
                        // drag start. Because invoke returns Unit, springBack runs here only when
                        // onDismiss is null.
                        if (abs(event.y - downY) > (dp1 * 120)) {
                            onDismiss?.invoke() ?: springBack()
                        } else {
                            springBack()
                        }
                    }
                    dragging = false
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
