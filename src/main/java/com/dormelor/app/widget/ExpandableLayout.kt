/*
 * Swaps between two stacked children. When expanded, child 1 is pushed down by child 0's height
 * and child 0 is fully visible; when collapsed, child 1 sits at 0 over child 0, which is faded
 * out. expand and collapse animate between these states once the layout has been measured and has
 * at least two children. Touches are intercepted only while expanded. A vertical drag moves child
 * 1 directly and then settles by velocity, and a tap below child 0 collapses. The expanded setter
 * notifies the listener only on real state changes.
 */
package com.dormelor.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.common.clampFloat
import kotlin.math.abs

class ExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * -1 means no previous y position, so the next drag event records a position instead of
     * moving.
     */
    private var lastY: Float = -1f
    private var downX: Float = 0f
    private var downY: Float = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var dragging: Boolean = false
    private var velocityTracker: VelocityTracker? = null
        set(value) {
            field = value
        }
    private var measured = false
    /**
     * The listener fires only when the value actually flips, so repeated calls with the same state
     * stay silent.
     */
    private var expanded = false
        set(value) {
            if (field != value) {
                field = value
                onExpandedChange?.invoke(value)
            }
        }
    private var onExpandedChange: ((Boolean) -> Unit)? = null

    fun deltaX(ev: MotionEvent): Int {
        return (ev.x - downX).toInt()
    }

    fun deltaY(ev: MotionEvent): Int {
        return (ev.y - downY).toInt()
    }

    /**
     * Children are read by index without checking, so the measured flag and a child count of at
     * least two are required first.
     */
    fun collapse() {
        if (!measured) return
        if (childCount < 2) return
        if (isExpanded()) {
            dragging = false
            val expandView = getChildAt(1)
            expandView.animate().translationY(0f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()
            val collapseView = getChildAt(0)
            collapseView.animate().alpha(0f).setDuration(300).start()
            expanded = false
        }
    }

    fun expand() {
        if (!measured) return
        if (childCount < 2) return
        if (!isExpanded()) {
            dragging = false
            // The height child 0 has from its last layout is the distance child 1 slides down.
            val collapsedHeight = getChildAt(0).height
            val expandView = getChildAt(1)
            expandView.animate().translationY(collapsedHeight.toFloat()).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
            val collapseView = getChildAt(0)
            collapseView.animate().alpha(1f).setDuration(300).start()
            expanded = true
        }
    }

    fun isExpanded(): Boolean = expanded

    @SuppressLint("Recycle")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While collapsed, nothing is intercepted and children get every touch.
        if (!isExpanded()) {
            dragging = false
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
                // The tracker is reused and cleared if it exists, or obtained fresh, so each
                // gesture starts with no old samples.
                velocityTracker?.clear()
                velocityTracker = velocityTracker ?: VelocityTracker.obtain()
                velocityTracker?.addMovement(ev)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) return true

                // Interception begins once vertical travel from the down point passes the touch
                // slop and beats horizontal travel.
                if (dragging.not() && abs(deltaY(ev)) > abs(deltaX(ev)) && abs(
                        deltaY(
                            ev
                        )
                    ) > touchSlop
                ) {
                    dragging = true
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                lastY = -1f
                dragging = false
                // A release below child 0's height, on the area of child 1, collapses over 200 ms
                // and consumes the event. A release on child 0 is not intercepted.
                if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    val firstChildHeight = getChildAt(0).height
                    if (ev.y > firstChildHeight) {
                        if (!dragging) {
                            getChildAt(1).animate().translationY(0f).setDuration(200)
                                .setInterpolator(DecelerateInterpolator()).start()
                            getChildAt(0).animate().alpha(0f).setDuration(200).start()
                            expanded = false
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measured = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragging) {
            // The first event after interception has no previous y, so it only records a position.
            val deltaY = if (lastY != -1f) event.y - lastY else 0f
            if (lastY != -1f) {
                val expandHeight = getChildAt(0).height.toFloat()
                // The offset is clamped to the range from 0 to child 0's height. With height 200,
                // translation 150 and deltaY 80, the result is 200.
                val newTranslation =
                    clampFloat(getChildAt(1).translationY + deltaY, 0f, expandHeight)
                getChildAt(1).translationY = newTranslation
                // The parent is kept from stealing the gesture only while child 1 is between its
                // two end positions.
                if (newTranslation != 0f && newTranslation != expandHeight) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                velocityTracker?.addMovement(event)
                // Velocity is refreshed on every move, so the release uses the rate from the last
                // moves, in pixels per second.
                velocityTracker?.computeCurrentVelocity(1000)
            }
            lastY = event.y
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                val velocity = velocityTracker?.getYVelocity(
                    event.getPointerId(event.actionIndex)
                ) ?: 0f

                // Upward motion (negative velocity) collapses. Zero or downward velocity,
                // including when no tracker exists, expands.
                val shouldCollapse = velocity < 0
                if (shouldCollapse) {
                    getChildAt(1).animate()
                        .translationY(0f)
                        .setDuration(120)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                    getChildAt(0).animate().alpha(0f).setDuration(120).start()
                } else {
                    getChildAt(1).animate()
                        .translationY(getChildAt(0).height.toFloat())
                        .setDuration(120)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                    getChildAt(0).animate().alpha(1f).setDuration(120).start()
                }
                expanded = !shouldCollapse
                lastY = -1f
                parent.requestDisallowInterceptTouchEvent(false)
                velocityTracker?.recycle()
                velocityTracker = null
                dragging = false
            }
            if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                lastY = -1f
                velocityTracker?.recycle()
                velocityTracker = null
                dragging = false
            }
        }
        // Events are reported as handled only while a drag is in progress.
        return dragging
    }

    fun setOnExpandedChangeListener(listener: ((Boolean) -> Unit)?) {
        onExpandedChange = listener
    }
}
