/*
 * Two-page horizontal pager: the first child is the left page and the second the center page,
 * shown by moving scrollX between 0 and one width. Drags come in three ways: intercepted child
 * touches, touches on the layout itself, and nested scrolling from a scrolling child. Each of
 * these feeds applyDragDelta, which keeps the position as currentPage plus a fractional
 * pageOffset. On release or fling, settlePage picks a page, and animateToPage animates scrollX
 * there and then reports it to the page listener. nestedScrollActive keeps the intercept path out
 * while a nested scroll runs, and nestedFlingConsumed stops a fling's settle from being redone
 * when the scroll stops.
 */
package com.dormelor.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.min

class SlideFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    NestedScrollingParent3 {
    /**
     * Page numbers double as width multiples for the scroll target: PAGE_LEFT scrolls to 0 and
     * PAGE_CENTER to one full width.
     */
    companion object {

        private const val PAGE_LEFT = 0

        private const val PAGE_CENTER = 1

    }

    /**
     * The page that scrollX is measured from; it changes when a settle ends, in setCurrentPage, or
     * when a drag in applyDragDelta crosses a whole page width.
     */
    var currentPage = PAGE_CENTER
        private set

    /**
     * Fraction of the width added to currentPage to give scrollX; 0 means at rest, negative leans
     * toward PAGE_LEFT and positive toward PAGE_CENTER. With width 1000 on PAGE_CENTER, -0.4 gives
     * scrollX 600.
     */
    private var pageOffset = 0f

    private var velocityTracker: VelocityTracker? = null

    /**
     * X of the last handled move in onTouchEvent; each drag step is measured from here, not from
     * the down.
     */
    private var lastTouchX = 0f

    private var lastTouchY = 0f

    /**
     * Position of the down seen by onInterceptTouchEvent; the slop and direction tests measure
     * total travel from it.
     */
    private var downX = 0f

    private var downY = 0f

    /**
     * Set once a horizontal drag is claimed; it is the return value of onInterceptTouchEvent, and
     * in onTouchEvent it decides whether moves scroll the pager or go to the pass-through view.
     */
    private var isDragging = false

    private val viewConfiguration = ViewConfiguration.get(context)

    private val touchSlop = viewConfiguration.scaledTouchSlop

    /**
     * 400 dp per second expressed in pixels per second, the same unit as velocities from
     * computeCurrentVelocity(1000) and nested flings; at density 2.0 it is 800.
     */
    private val flingThreshold = (400 * resources.displayMetrics.density).toInt()

    private val maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity

    /**
     * -1 when no gesture is tracked; only the pointer of the first down is followed.
     */
    private var activePointerId = -1

    private val nestedScrollingHelper = NestedScrollingParentHelper(this)

    /**
     * Set when a nested scroll is accepted and cleared when it stops; while set,
     * onInterceptTouchEvent never takes the gesture, so the scrolling child keeps its touches.
     */
    private var nestedScrollActive = false

    /**
     * The running settle, if any; a new settle, a touch down and detaching from the window all
     * cancel it.
     */
    private var pageAnimator: ValueAnimator? = null

    /**
     * A tracker is obtained lazily for each gesture and recycled on up, cancel or detach, so it
     * holds only the current gesture's movement.
     */
    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Animates scrollX to the target page over 250 ms and only then commits currentPage and
     * reports it; pageOffset is not updated while frames run. The listener is called even when the
     * target is the page that is already current.
     */
    fun animateToPage(targetPage: Int) {
        pageAnimator?.cancel()
        val currentScroll = scrollX
        // For example, width 1080 with PAGE_CENTER gives 1080, and PAGE_LEFT gives 0.
        val targetScroll = width * targetPage
        // Already in place: there is nothing to animate, so the page is committed and reported at
        // once.
        if (currentScroll == targetScroll) {
            currentPage = targetPage
            pageOffset = 0f
            pageChangeListener?.invoke(targetPage)
            return
        }
        pageAnimator = ValueAnimator.ofInt(currentScroll, targetScroll).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                // A cancel stops mid-way: the offset follows where the scroll stopped, and the
                // page is neither settled nor reported.
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                    pageOffset = scrollX.toFloat() / width - currentPage
                }

                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this
                    // flag keeps a canceled settle from being committed.
                    if (canceled) return
                    currentPage = targetPage
                    pageOffset = 0f
                    pageChangeListener?.invoke(currentPage)
                }
            })
            start()
        }
    }

    override fun getNestedScrollAxes(): Int = nestedScrollingHelper.nestedScrollAxes

    /**
     * Picks the page from the finger's horizontal velocity in px/s (negative means leftward) and
     * from pageOffset, then animates to it. A fast enough fling toward the other page switches to
     * it; every other case falls to the quarter-width test, so a fling back does not undo a long
     * drag. For example, width 1000, PAGE_LEFT, offset 0.3 and velocity +2000: neither fling case
     * matches, and 0.3 > 0.25 settles to PAGE_CENTER.
     */
    fun settlePage(velocityX: Float) {
        val targetPage = when {
            velocityX < -flingThreshold && currentPage == PAGE_LEFT -> PAGE_CENTER

            velocityX > flingThreshold && currentPage == PAGE_CENTER -> PAGE_LEFT

            pageOffset > 0.25f && currentPage == PAGE_LEFT -> PAGE_CENTER

            pageOffset < -0.25f && currentPage == PAGE_CENTER -> PAGE_LEFT

            else -> currentPage
        }
        animateToPage(targetPage)
    }

    /**
     * Moves the pager by dx pixels of scroll, positive toward PAGE_CENTER (finger moving left),
     * stored as a fraction of the width. For example, width 1000 on PAGE_LEFT at rest with dx 300
     * gives offset 0.3 and scrollX 300. Does nothing before layout, while the width is 0.
     */
    fun applyDragDelta(dx: Float) {
        if (width == 0) return
        var newOffset = pageOffset + dx / width
        // No scrolling past the outer edges: moving left of PAGE_LEFT or right of PAGE_CENTER
        // snaps the offset to 0.
        if ((currentPage == PAGE_LEFT && newOffset < 0f) || (currentPage == PAGE_CENTER && newOffset > 0f)) {
            newOffset = 0f
        }
        // A full width of travel rebases onto the other page, so -1.0 on PAGE_CENTER becomes 0 on
        // PAGE_LEFT.
        if (newOffset >= 1f) {
            currentPage = PAGE_CENTER
            newOffset -= 1f
        } else if (newOffset <= -1f) {
            currentPage = PAGE_LEFT
            newOffset += 1f
        }
        pageOffset = newOffset.coerceIn(-1f, 1f)
        updateScrollPosition()
    }

    /**
     * A page outside 0..1 is clamped. If the pager already rests on that page, nothing happens and
     * the listener is not called; without animation the scroll jumps and the listener fires at
     * once.
     */
    fun setCurrentPage(page: Int, animated: Boolean) {
        val clampedPage = page.coerceIn(PAGE_LEFT, PAGE_CENTER)
        if (clampedPage != currentPage || pageOffset != 0f) {
            if (animated) {
                animateToPage(clampedPage)
            } else {
                currentPage = clampedPage
                pageOffset = 0f
                updateScrollPosition()
                pageChangeListener?.invoke(currentPage)
            }
        }
    }

    /**
     * Applies currentPage plus pageOffset to scrollX; skipped before layout while the width is 0,
     * and onLayout calls it again once a width is known.
     */
    fun updateScrollPosition() {
        if (width == 0) return
        scrollTo(((currentPage + pageOffset) * width).toInt(), 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Canceling runs onAnimationCancel, so pageOffset keeps the point where the scroll
        // stopped.
        pageAnimator?.cancel()
        releaseVelocityTracker()
    }

    /**
     * Watches touches bound for children and takes over, by returning true, only for a clear
     * horizontal drag that can move the pager; after that, events go to onTouchEvent and the
     * children receive a cancel.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!slideEnabled) return false
        if (nestedScrollActive) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                downX = ev.x
                downY = ev.y
                activePointerId = ev.getPointerId(0)
                isDragging = false
                // A touch during a settle freezes the pager where it is.
                pageAnimator?.cancel()
                ensureVelocityTracker()
                velocityTracker?.addMovement(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) return false
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                val dx = x - downX
                val dy = y - downY
                velocityTracker?.addMovement(ev)
                // A drag needs to pass the slop and follow a mostly horizontal path: dx 30 with dy
                // 15 passes (30 > 22.5), but dy 25 does not (30 < 37.5). Pulling outward from a
                // page resting at an edge is not taken, which leaves that gesture to the children.
                if (!isDragging &&
                    abs(dx) > touchSlop &&
                    abs(dx) > abs(dy) * 1.5f &&
                    !(currentPage == PAGE_LEFT && pageOffset == 0f && dx > 0) &&
                    !(currentPage == PAGE_CENTER && pageOffset == 0f && dx < 0)
                ) {
                    isDragging = true
                    lastTouchX = x
                    // lastTouchX restarts here so the first scroll step in onTouchEvent excludes
                    // the slop already travelled, and the parent is barred from taking the
                    // gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // A touch that stopped a settle mid-way and did not drag settles from there.
                if (pageOffset != 0f) settlePage(0f)
                isDragging = false
                activePointerId = -1
                releaseVelocityTracker()
            }
        }
        return isDragging
    }

    /**
     * Places only the first two children, each one page wide: index 0 at [0, width) and index 1 at
     * [width, 2·width); a GONE child still keeps its slot, and any child after the second is not
     * placed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        for (index in 0 until min(childCount, 2)) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            child.layout(index * width, 0, (index + 1) * width, height)
        }
        // Reapplies the scroll for the new width, so the same page and fraction stay in view after
        // a resize.
        updateScrollPosition()
    }

    /**
     * Set when a nested fling claimed the settle, so onStopNestedScroll does not settle again at
     * zero velocity and replace the fling's target.
     */
    private var nestedFlingConsumed = false

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {

        // The child already used this fling.
        if (consumed) return false

        // A fling is claimed only while the pager sits between pages. 0.01 absorbs rounding.
        // Nested fling velocity is in scroll direction, opposite to the finger, so it is negated.
        if (abs(pageOffset) > 0.01f) {
            nestedFlingConsumed = true
            settlePage(-velocityX)
            return true
        }
        return false
    }

    /**
     * Runs before the child flings; returning true while the pager sits between pages keeps the
     * child from flinging and lets the pager settle instead.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (abs(pageOffset) > 0.01f) {
            nestedFlingConsumed = true
            settlePage(-velocityX)
            return true
        }
        return false
    }

    /**
     * While the pager sits between pages, it takes all horizontal scroll before the child does, so
     * a half-moved pager finishes first; nested dx already has the sign applyDragDelta expects.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

        if (abs(pageOffset) > 0.001f) {
            applyDragDelta(dx.toFloat())
            consumed[0] = dx
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {

        // Only scroll from a finger moves the pager; scroll left over from a child's fling is
        // ignored.
        if (type != ViewCompat.TYPE_TOUCH) return

        if (dxUnconsumed == 0) return

        // Leftover scroll past the child's edge moves the pager only toward the other page:
        // leftward (negative) from PAGE_CENTER, rightward from PAGE_LEFT.
        if (dxUnconsumed < 0 && currentPage == PAGE_CENTER || dxUnconsumed > 0 && currentPage == PAGE_LEFT) {

            applyDragDelta(dxUnconsumed.toFloat())
            consumed[0] = dxUnconsumed
        }
    }

    /**
     * View that gets the touches landing on this layout itself until a drag starts;
     * passThroughStarted marks that it has received a down and so is owed the rest of the gesture
     * or a cancel.
     */
    private var passThroughView: View? = null

    private var passThroughStarted = false

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        type: Int,
    ) {
        // The helper stores the axes that getNestedScrollAxes returns.
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes, type)
        nestedScrollActive = true
    }

    /**
     * Takes part in any nested scroll that has a horizontal axis, by touch or fling, while sliding
     * is enabled.
     */
    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean = slideEnabled && (axes and ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollingHelper.onStopNestedScroll(target, type)

        // A finger-driven nested scroll that ended without a claimed fling settles by offset
        // alone.
        if (type == ViewCompat.TYPE_TOUCH && nestedScrollActive && !nestedFlingConsumed) {
            settlePage(0f)
        }
        // Both flags are reset on every stop, of either type.
        nestedScrollActive = false
        nestedFlingConsumed = false
    }

    /**
     * Handles gestures no child took and those taken over by onInterceptTouchEvent. It claims
     * every down so the rest of the gesture comes here, mirrors the gesture to the pass-through
     * view until a drag starts, then scrolls by each move and settles on up or cancel.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!slideEnabled) return false
        ensureVelocityTracker()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                activePointerId = event.getPointerId(0)

                passThroughView?.let { target ->
                    target.dispatchTouchEvent(event)
                    passThroughStarted = true
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                val x = event.getX(pointerIndex)
                // Positive when the finger moves left, which scrolls toward PAGE_CENTER.
                val dx = lastTouchX - x
                lastTouchX = x
                // Only slop is checked here, because this path can start without going through the
                // intercept checks. The distance counts from the down, as in onInterceptTouchEvent.
                if (!isDragging && abs(x - downX) > touchSlop) {
                    isDragging = true

                    if (passThroughStarted) {
                        // The pass-through view gets a cancel copy so it drops its gesture once
                        // the pager takes over; the copy is recycled after dispatch.
                        val cancelEvent = MotionEvent.obtain(event).apply {
                            action = MotionEvent.ACTION_CANCEL
                        }
                        passThroughView?.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                        passThroughStarted = false
                    }
                }
                if (isDragging) {
                    applyDragDelta(dx)
                } else if (passThroughStarted) {
                    passThroughView?.dispatchTouchEvent(event)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // Velocity in pixels per second, capped at the system maximum, in the same
                    // unit as flingThreshold.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())

                    settlePage(velocityTracker?.xVelocity ?: 0f)
                } else if (passThroughStarted) {
                    passThroughView?.dispatchTouchEvent(event)
                }
                // A touch that stopped a settle mid-way and did not drag settles from there.
                if (!isDragging && pageOffset != 0f) settlePage(0f)
                isDragging = false
                passThroughStarted = false
                activePointerId = -1
                releaseVelocityTracker()
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    settlePage(0f)
                } else if (passThroughStarted) {
                    passThroughView?.dispatchTouchEvent(event)
                }
                // As on ACTION_UP: a stopped settle goes on from where it stopped.
                if (!isDragging && pageOffset != 0f) settlePage(0f)
                isDragging = false
                passThroughStarted = false
                activePointerId = -1
                releaseVelocityTracker()
            }

            else -> return super.onTouchEvent(event)
        }
        return true
    }

    /**
     * Checked on every touch event and when a nested scroll starts; when false, both touch
     * handlers return false and no new nested scroll is accepted.
     */
    private var slideEnabled = true

    /**
     * Called with the page after each completed settle or jump, even when the page did not change.
     */
    private var pageChangeListener: ((Int) -> Unit)? = null

    fun setOnPageChangeListener(listener: (Int) -> Unit) {
        pageChangeListener = listener
    }

    fun setSlideEnabled(enabled: Boolean) {
        slideEnabled = enabled
    }

    fun setTouchPassThrough(view: View) {
        passThroughView = view
    }

    /**
     * The older nested-scrolling callbacks forward to the typed versions as touch scrolls.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean =
        onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
    ) {
        // The consumed result of this call is discarded.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, intArrayOf(0, 0))
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int,
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)
    }
}
