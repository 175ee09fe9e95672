/*
 * A RecyclerView that is also the nested-scrolling parent of one vertically scrolling descendant,
 * called the target. The target is recorded when a vertical nested scroll is accepted and cleared
 * when any nested scroll stops. While the target is not within this list's vertical bounds,
 * pre-scroll deltas move this list instead, which brings the target into view first. Once the
 * target reports unconsumed vertical scroll, targetScrolled makes dispatchTouchEvent send touches
 * through again with interception allowed.
 */
package com.dormelor.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class NestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val parentHelperLazy: Lazy<NestedScrollingParentHelper> =
        lazy { NestedScrollingParentHelper(this) }
    private val parentHelper: NestedScrollingParentHelper by parentHelperLazy

    /**
     * Null between nested scrolls, and compared by identity with the target passed to each
     * callback.
     */
    private var nestedTarget: View? = null
    /**
     * Reset by every setTarget call, and set when the target leaves vertical scroll unconsumed.
     */
    private var targetScrolled = false

    private fun setTarget(target: View?) {
        nestedTarget = target
        targetScrolled = false
    }

    /**
     * Uses window coordinates and the vertical axis only. Example: with this list at top 100 and
     * height 800, a 300-high view at top 150 ends at 450 and is within, while a 1000-high view
     * counts only once its top is at or above 100.
     */
    fun isViewWithinBounds(view: View): Boolean {
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        val viewTop = viewLocation[1]
        val viewBottom = viewTop + view.height

        val selfLocation = IntArray(2)
        getLocationInWindow(selfLocation)
        val selfTop = selfLocation[1]
        val selfBottom = selfTop + height

        return if (view.height > height) {
            viewTop <= selfTop
        } else {
            viewTop >= selfTop && viewBottom <= selfBottom
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val target = nestedTarget
        if (target == null) {
            return super.dispatchTouchEvent(ev)
        }

        // Interception is disallowed only for this dispatch, so that children get the event. If
        // nothing consumed it, or the target has already reached its edge, the same event is
        // dispatched again with interception allowed.
        return if (isViewWithinBounds(target)) {
            requestDisallowInterceptTouchEvent(true)
            val consumed = super.dispatchTouchEvent(ev)
            requestDisallowInterceptTouchEvent(false)
            if (!consumed || targetScrolled) {
                super.dispatchTouchEvent(ev)
            } else {
                consumed
            }
        } else {
            requestDisallowInterceptTouchEvent(false)
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            setTarget(target)
        }
        parentHelper.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStopNestedScroll(child: View) {
        setTarget(null)
        parentHelper.onStopNestedScroll(child)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // All of dy is reported consumed whatever scrollBy actually moved, so the target itself
        // does not scroll until it is in bounds.
        if (target === nestedTarget && !isViewWithinBounds(target)) {
            scrollBy(0, dy)
            consumed[1] = dy
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed)
        }
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Clearing the disallow flag from the target's parent upward lets its ancestors intercept
        // again.
        if (target === nestedTarget && dyUnconsumed != 0) {
            targetScrolled = true
            target.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Typed callbacks forward to the untyped ones, so touch and non-touch nested scrolls take the
     * same path.
     */
    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return onStartNestedScroll(child, target, axes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            setTarget(target)
        }
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        setTarget(null)
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    }

}
