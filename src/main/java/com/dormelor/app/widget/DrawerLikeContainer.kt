/*
 * Turns the whole container into a panel that slides right and closes past a threshold. It does
 * this by moving its own translationX, not a child's. Raw screen coordinates drive both the deltas
 * and the velocity tracker, so the container's own movement does not skew them. Horizontal drags
 * are taken from children unless a child under the finger can still scroll that way, and nested
 * scrolling feeds leftover scroll into the same path. On release, settleOrDismiss either calls
 * onDismiss or snaps back to 0.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent
import kotlin.math.abs

class DrawerLikeContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null
    private var nestedFlingVelocity = 0f

    /** 关闭回调：右滑超过阈值或快速右滑时调用 */
    var onDismiss: () -> Unit = { defaultOnDismiss() }

    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Velocity is tracked on a copy moved to raw coordinates, because local coordinates shift as
     * the container translates. The copy is recycled right away.
     */
    private fun addRawMovement(ev: MotionEvent) {
        val copy = MotionEvent.obtain(ev)
        copy.setLocation(ev.rawX, ev.rawY)
        velocityTracker?.addMovement(copy)
        copy.recycle()
    }

    /**
     * Hit-tests children from the topmost down, converting x and y into each child's local space,
     * and recurses. It returns true if any view under the point, apart from this container, can
     * scroll horizontally in the given direction.
     */
    fun canScrollChild(v: View, direction: Int, x: Int, y: Int): Boolean {
        if (v is ViewGroup) {
            val group = v
            val count = group.childCount
            for (i in count - 1 downTo 0) {
                val child = group.getChildAt(i)
                if (x + group.scrollX >= child.left && x + group.scrollX < child.right &&
                    y + group.scrollY >= child.top && y + group.scrollY < child.bottom
                ) {
                    if (canScrollChild(
                            child,
                            direction,
                            x + group.scrollX - child.left,
                            y + group.scrollY - child.top
                        )
                    ) {
                        return true
                    }
                }
            }
        }
        return v != this && v.canScrollHorizontally(direction)
    }

    /**
     * Translation is clamped at 0. With translationX 0, delta -10 gives 10; with translationX 5,
     * delta 10 gives 0; a positive delta at 0 is ignored.
     */
    fun translateBy(delta: Float) {
        // 只允许向右拖动
        if (delta <= 0f || translationX > 0f) {
            translationX = (translationX - delta).coerceAtLeast(0f)
        }
    }

    fun settleOrDismiss(xVelocity: Float) {
        val view = if (childCount > 0) getChildAt(0) else this
        val w = view.width.toFloat()
        // With a first-child width of 1000, the panel dismisses at translationX 500 or more, or at
        // any positive offset with a rightward velocity of at least 500 px/s. Dismissing leaves
        // translationX where it is.
        val shouldDismiss = abs(translationX) >= w * 0.5f || (translationX > 0f && xVelocity >= 500f)
        if (shouldDismiss) {
            onDismiss()
        } else {
            animate().translationX(0f).setDuration(60).start()
        }
    }

    fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    // ===== Dispatch: 滑动翻译应用到根容器自身 =====
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = ev.rawX
                lastRawY = ev.rawY
                dragging = false
                ensureVelocityTracker()
                addRawMovement(ev)
                // 如果处于动画中被打断，取消并保持当前位置
                if (abs(translationX) > 0f) {
                    animate().cancel()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - lastRawX
                val dy = ev.rawY - lastRawY
                // Horizontal travel must pass the touch slop and beat vertical travel. The last
                // position is reset on interception so that the first drag step starts from here.
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    // A rightward finger (positive dx) asks whether content under the finger can
                    // scroll in the negative direction. If it can, the child keeps the gesture.
                    if (!canScrollChild(this, -dx.toInt(), ev.x.toInt(), ev.y.toInt())) {
                        dragging = true
                        lastRawX = ev.rawX
                        lastRawY = ev.rawY
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Always returns true, so every event in a gesture that reaches this view is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        ensureVelocityTracker()
        addRawMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastRawX
                if (!dragging && abs(dx) > touchSlop) {
                    dragging = true
                }
                if (dragging) {
                    // The sign is flipped so that a rightward finger (positive dx) moves the panel
                    // right.
                    translateBy(-dx)
                    lastRawX = event.rawX
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Velocity is in pixels per second, measured in raw screen coordinates.
                    velocityTracker?.computeCurrentVelocity(1000)
                    val xVel = velocityTracker?.xVelocity ?: 0f
                    settleOrDismiss(xVel)
                }
                dragging = false
                releaseVelocityTracker()
                return true
            }
        }
        return true
    }


    // ===== Nested scrolling（子 View 支持 NestedScrollingChild 时可用） =====
    override fun getNestedScrollAxes(): Int = SCROLL_AXIS_HORIZONTAL

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Reset so a scroll that ends without a fling settles with zero velocity.
        nestedFlingVelocity = 0f
        return axes == SCROLL_AXIS_HORIZONTAL
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The fling is recorded and always reported as consumed, so the child does not fling
        // itself.
        nestedFlingVelocity = velocityX
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // 已有右移时优先由容器自身消费
        if (translationX > 0f) {
            val prev = translationX
            // While the panel is offset, the container takes scroll first. With translationX 30
            // and dx 50, translation drops to 0, and consumed[0] becomes 30.
            translateBy(dx.toFloat())
            val actual = (prev - translationX).toInt()
            consumed[0] = actual
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Only leftover scroll that is mostly horizontal moves the panel.
        if (abs(dxUnconsumed) >= abs(dyUnconsumed)) {
            translateBy(dxUnconsumed.toFloat())
        }
    }

    override fun onStopNestedScroll(target: View) {
        // The sign is flipped to match the convention settleOrDismiss uses for rightward velocity.
        settleOrDismiss(-nestedFlingVelocity)
    }

    companion object {
        private fun defaultOnDismiss() {}
    }
}
