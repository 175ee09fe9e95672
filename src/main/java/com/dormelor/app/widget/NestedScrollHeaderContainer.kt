/*
 * Stacks its children in one column, taking the first as the header, the last as the footer and
 * any between as middle children. It scrolls itself from 0 to maxScrollY, so the header can
 * collapse while the rest stays on screen. onMeasure records the header and middle heights and
 * sizes the footer so that the collapsed state fills the container exactly. Two input paths share
 * scrollY, the OverScroller and the drag fields: nested scrolls from a descendant, where positive
 * dy collapses the header before the descendant moves and negative dy expands it only once the
 * descendant is at its top, and direct drags that begin above the footer and may end in a fling.
 * computeScroll applies the scroller's positions for flings and for scrollToTop.
 */
package com.dormelor.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs
import app.res.StyleableIds

class NestedScrollHeaderContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val nestedHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)
    private var headerView: View? = null
    private var footerView: View? = null
    private val scroller: OverScroller = OverScroller(context)
    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    /**
     * Refreshed on each onMeasure. contentHeight, the header plus the middle, is the content-space
     * y at and below which a down is never intercepted.
     */
    private var headerHeight = 0
    private var middleChildrenHeight = 0
    private var contentHeight = 0
    private var lastTouchY = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null
    private var scrollPadding = 0
    private var activePointerId = -1

    /**
     * Example: a header of 300 and a padding of 20 give 320, while a padding below -300 gives 0
     * and nothing scrolls. Before the first measure only the padding counts.
     */
    val maxScrollY: Int
        get() = (headerHeight + scrollPadding).coerceAtLeast(0)

    init {
        touchSlop = viewConfiguration.scaledTouchSlop
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity

        val ta = context.obtainStyledAttributes(
            attrs,
            StyleableIds.NestedScrollHeaderContainer,
            defStyleAttr,
            0
        )
        scrollPadding = ta.getDimensionPixelSize(StyleableIds.NestedScrollHeaderContainer_scroll_padding, 0)
        ta.recycle()
        activePointerId = -1

    }

    /**
     * The scroller only produces positions, which computeScroll applies, and the fling is bounded
     * to 0..maxScrollY.
     */
    private fun flingVertically(velocityY: Int) {
        scroller.fling(0, scrollY, 0, velocityY, 0, 0, 0, maxScrollY)
        postInvalidateOnAnimation()
    }

    fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Clamps to 0..maxScrollY and returns the distance actually moved, which the nested callbacks
     * report as consumed. Example: scrollY 240, maximum 250 and dy 30 scroll by 10 and return 10.
     */
    fun dragScrollBy(dy: Int): Int {
        val oldY = scrollY
        val targetY = (scrollY + dy).coerceIn(0, maxScrollY)
        if (targetY != oldY) {
            scrollTo(0, targetY)
            return targetY - oldY
        }
        return 0
    }

    /**
     * When animated, the scroller's default duration applies and computeScroll moves the view;
     * otherwise the view jumps at once.
     */
    fun scrollToTop(animate: Boolean = true) {
        if (animate) {
            val dy = -scrollY
            if (dy != 0) {
                scroller.startScroll(0, scrollY, 0, dy)
                postInvalidateOnAnimation()
            }
        } else {
            scrollTo(0, 0)
        }
    }

    override fun computeVerticalScrollExtent(): Int = height

    override fun computeVerticalScrollOffset(): Int = scrollY

    /**
     * The range is the scroll range plus one view height, so a scrollbar thumb covers height /
     * (maxScrollY + height) of the track.
     */
    override fun computeVerticalScrollRange(): Int = maxScrollY + height

    override fun getNestedScrollAxes(): Int {
        return nestedHelper.nestedScrollAxes
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount < 2) {
            throw IllegalStateException("NestedScrollContainer 至少需要包含 2 个子视图")
        }
        headerView = getChildAt(0)
        footerView = getChildAt(childCount - 1)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 点击区域不在middle区域之内不进行拦截
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!scroller.isFinished) {
                scroller.abortAnimation()
            }
            // Adding scrollY converts the touch into content coordinates. Example: a header of 300
            // and a middle of 100 give a contentHeight of 400. With scrollY 250, a touch at y 120
            // lands at 370 and can be tracked, while a touch at y 200 lands at 450, on the footer,
            // and is never intercepted.
            val absoluteY = event.y + scrollY
            if (absoluteY >= contentHeight) {
                return false
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
                activePointerId = event.getPointerId(0)
                dragging = false

                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                ensureVelocityTracker()
                velocityTracker?.addMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex >= 0) {
                    val y = event.getY(pointerIndex)
                    val dy = lastTouchY - y
                    velocityTracker?.addMovement(event)

                    // lastTouchY stays at the down point until the slop is exceeded and then jumps
                    // to the current y, so the slop distance itself is never scrolled.
                    if (abs(dy) > touchSlop && !dragging) {
                        dragging = true
                        lastTouchY = y
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                activePointerId = -1
                recycleVelocityTracker()
            }
        }

        // Returning true once dragging sends the rest of the gesture to onTouchEvent.
        return dragging
    }

    /**
     * Places each visible child at the left padding, directly below the previous one and starting
     * at y 0. The children form one column that scrollY moves through, and GONE children take no
     * space.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = paddingLeft
        var currentTop = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val childLeft = paddingLeft
                val childTop = currentTop
                child.layout(
                    childLeft,
                    childTop,
                    childLeft + childWidth,
                    childTop + childHeight
                )
                currentTop = childTop + childHeight
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // FrameLayout measures every child first, and the footer is then measured again with an
        // exact height below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Update header and middle children heights
        headerView?.let {
            headerHeight = it.measuredHeight
        }

        middleChildrenHeight = 0
        for (i in 1 until childCount - 1) {
            val childAt = getChildAt(i)
            if (childAt.visibility != GONE) {
                middleChildrenHeight += childAt.measuredHeight
            }
        }
        contentHeight = headerHeight + middleChildrenHeight
        footerView?.let { view ->
            val containerHeight = measuredHeight
            // specHeight is the part of the header still visible when fully scrolled, negative when
            // the scroll range passes the header. The footer
            // gets whatever the container has left after the middle and that part, so collapsed
            // content fills the container exactly. Example: container 1000, middle 100, header
            // 300, padding -50 give maxScrollY 250, specHeight 50 and a footer of 850.
            val specHeight = headerHeight - maxScrollY
            val middleScrollHeight =
                (containerHeight - middleChildrenHeight - specHeight).coerceAtLeast(0)
            measureChild(
                view, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    middleScrollHeight,
                    MeasureSpec.EXACTLY
                )
            )
        }
    }

    /**
     * Flings are never consumed here, so any nested motion during a descendant's fling can only
     * arrive through the scroll callbacks.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false

    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val maxScrollY = maxScrollY
        // 1. 需要向下滚动
        val shouldScrollDown = dy > 0 && scrollY < maxScrollY
        // 2. 需要向上滚动 { 目前不处于顶部 和 当前没有向上滚动的余地 }
        val shouldScrollUp = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)

        // Example: with scrollY 100 and a maximum of 250, dy 40 consumes 40 and the target does
        // not move, while dy -40 consumes nothing as long as the target can still scroll up.
        if (shouldScrollDown || shouldScrollUp) {
            consumed[1] = dragScrollBy(dy)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // 只有子视图已经在顶部上且发生向下滚动时，再向上滚动
        if (dyUnconsumed < 0 && scrollY > 0) {
            consumed[1] = dragScrollBy(dyUnconsumed)
        }
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ) {
        nestedHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // A new non-touch nested scroll stops this container's own animation, so that the two do
        // not both move scrollY.
        if (type == ViewCompat.TYPE_NON_TOUCH && !scroller.isFinished) {
            scroller.abortAnimation()
        }
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedHelper.onStopNestedScroll(target, type)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event feeds the tracker, which is created here when the intercept path has not
        // already created it.
        ensureVelocityTracker()
        velocityTracker?.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
                activePointerId = event.getPointerId(0)
                // Returning true on the down keeps the rest of the gesture here, and dragging
                // starts without any slop check.
                dragging = true
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                val y = event.getY(pointerIndex)
                // dy is truncated toward zero when scrolling, so a move of 2.7 px scrolls 2 px,
                // while lastTouchY still advances by the full move.
                val dy = lastTouchY - y
                lastTouchY = y
                if (dy.toInt() != 0) {
                    dragScrollBy(dy.toInt())
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // Velocity is in pixels per second, capped at the maximum. It is negated
                    // because a finger moving up, which gives a negative velocity, must raise
                    // scrollY. Example: a yVelocity of -3000 starts a fling with +3000.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityY = velocityTracker?.yVelocity?.toInt() ?: 0
                    if (abs(velocityY) > minFlingVelocity) {
                        flingVertically(-velocityY)
                    }
                }
                dragging = false
                activePointerId = -1
                recycleVelocityTracker()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                activePointerId = -1
                recycleVelocityTracker()
                return true
            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * Untyped callbacks forward with TYPE_TOUCH. The onNestedScroll overloads pass a throwaway
     * consumed array, so their consumption is not reported.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, intArrayOf(0, 0)
        )
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH,
            intArrayOf(0, 0)
        )
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(
            target, dx, dy, consumed, ViewCompat.TYPE_TOUCH
        )
    }

    /**
     * Called while drawing. Each pass copies the scroller's position and requests another frame
     * until the scroller finishes.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            postInvalidateOnAnimation()
        }
    }
}
