/*
 * Pages horizontally through its non-GONE children, placing each a full container width apart and
 * shifted by the shared scrollOffset. onInterceptTouchEvent watches a gesture from ACTION_DOWN and
 * claims it once the finger moves farther sideways than vertically and past the touch slop.
 * onTouchEvent then drags scrollOffset, offering pre-scroll, leftover scroll and fling to a
 * nested-scrolling parent through NestedScrollingChildHelper. On release it picks a page, reports
 * the new child index and animates scrollOffset there through ScrollXProperty. Offset changes only
 * request layout; onLayout re-anchors the page indices before placing children.
 */
package com.dormelor.app.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs

/**
 * 直播消息水平滑动容器
 *
 * 支持左右滑动切换消息，并通过 NestedScrollingChild3 与父View协同处理嵌套滚动。
 * scrollOffset 为 0 表示首页（第一条消息），负值表示向左滑到后续消息。
 */
class LiveMessagesHorizontalSwipeLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), NestedScrollingChild3 {

    /**
     * Kept between -(pages - 1) * width and 0 while dragging; page n rests at -n * width, e.g.
     * with width 1080 the third page sits at -2160.
     */
    private var scrollOffset: Int = 0 // scrollOffset 为 0 表示首页（第一条消息）
    /**
     * Both indices must name the same child: with children A (GONE), B, C, visible index 1 is
     * child index 2; syncCurrentChildIndex and normalizeIndices keep the pair in step.
     */
    var currentVisibleIndex = 0 // 当前显示的消息索引（在可见子View中的索引）
        private set
    var currentChildIndex = 0 // 当前显示的子View索引（在所有子View中的索引）
        private set
    private var isDragging = false
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var lastTouchX: Float = 0f // 上次触摸位置，用于计算滚动距离
    private var velocityTracker: VelocityTracker? = null
    private var onPageChangedListener: ((Int) -> Unit)? = null // 回调，传递的是 currentChildIndex（原始子View索引）
    /**
     * Held so a new touch or canDrag = false can cancel it; its cancel listener jumps scrollOffset
     * straight to the animation's target.
     */
    private var currentAnimator: ObjectAnimator? = null // 当前正在执行的动画

    // NestedScrollingChild3 相关
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 是否允许拖拽
    var canDrag: Boolean = true
        set(value) {
            // Turning dragging off returns to the first page at once. The running animation is
            // cancelled first because its cancel listener writes the target offset, which the
            // reset below then overwrites. The page listener is not called for this jump.
            if (!value) {
                currentAnimator?.cancel()
                currentAnimator = null
                scrollOffset = 0
                currentVisibleIndex = 0
                syncCurrentChildIndex()
                updateChildVisibility()
                requestLayout()
            }
            field = value
        }

    init {
        // Goes through the overridden setter to the helper, which is why nestedScrollingHelper is
        // declared before this block.
        isNestedScrollingEnabled = true
    }

    /**
     * 获取未被隐藏（非 GONE）的子View列表
     */
    private inline fun getVisibleChildren(): List<View> {
        // Non-GONE children are the pages; INVISIBLE ones still count, since updateChildVisibility
        // hides far pages with INVISIBLE rather than GONE.
        return (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }
    }

    /**
     * Maps page number to child position, skipping GONE children; children A (GONE), B, C give {0
     * to 1, 1 to 2}.
     */
    private inline fun getVisibleToActualIndexMap(): Map<Int, Int> {
        val map = mutableMapOf<Int, Int>()
        var visibleIndex = 0
        for (i in 0 until childCount) {
            if (getChildAt(i).visibility != View.GONE) {
                map[visibleIndex] = i
                visibleIndex++
            }
        }
        return map
    }

    /**
     * 设置页面改变监听器
     */
    fun setOnPageChanged(listener: ((Int) -> Unit)?) {
        this.onPageChangedListener = listener
    }

    /**
     * 创建平滑滚动动画。
     */
    private inline fun animateScrollTo(from: Int, to: Int) {
        // Equal positions start no animator, so visibility is left as the caller last set it.
        if (from == to) return
        val fromValue = from
        val toValue = to
        val anim = ObjectAnimator
            .ofInt(this, ScrollXProperty(Int::class.java), fromValue, toValue)
            .apply {
                // Each animated value passes through ScrollXProperty.set, which stores it in
                // scrollOffset and requests a layout, so the pages move frame by frame.
                duration = 160
                interpolator = DecelerateInterpolator()
            }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            // When interrupted by a new ACTION_DOWN or by canDrag turning off, the offset jumps to
            // the target so the next drag or reset starts from a whole page.
            override fun onAnimationCancel(animation: Animator) {
                scrollOffset = to
                // 确保布局已更新
                requestLayout()
                // 清除动画引用
                currentAnimator = null
                // 更新子View的显示状态
                updateChildVisibility()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Animator calls onAnimationEnd after a cancel as well as after a normal finish, so
            // visibility is recomputed either way.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后更新子View的显示状态
                updateChildVisibility()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        anim.start()
        currentAnimator = anim
    }

    /**
     * 更新所有子View的显示状态
     * 逻辑：最多显示上一条、当前和下一条消息，其他设为不可见
     */
    private fun updateChildVisibility() {
        // 拖拽或动画过程中，保持所有未隐藏的子View可见
        if (isDragging || currentAnimator?.isRunning == true) {
            // 拖拽过程中，所有子View都可见（用于动态计算）
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    child.visibility = View.VISIBLE
                }
            }
            return
        }

        // 正常状态（根据 currentVisibleIndex）
        val size = getVisibleChildren().size
        // Idle: only the current page and its neighbours stay VISIBLE; e.g. with
        // currentVisibleIndex 0, pages 0 and 1 show and pages 2 onward become INVISIBLE, keeping
        // their page slot.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // 计算该子View在可见列表中的索引
                val visibleIndex = countVisibleChildrenBefore(i)
                child.visibility = when (visibleIndex) {
                    currentVisibleIndex - 1, // 上一条消息
                    currentVisibleIndex, // 当前消息
                    currentVisibleIndex + 1 -> View.VISIBLE // 下一条消息

                    else -> View.INVISIBLE // 其他消息全部隐藏
                }
            }
        }
    }

    /**
     * 计算在指定索引之前有多少个可见的子View
     */
    private fun countVisibleChildrenBefore(index: Int): Int {
        // Counts non-GONE children below index, which is that child's page number when it is
        // itself non-GONE; the childCount check lets an out-of-range index count every page.
        var count = 0
        for (i in 0 until index) {
            if (i < childCount && getChildAt(i).visibility != View.GONE) {
                count++
            }
        }
        return count
    }

    /**
     * 重置布局状态
     */
    fun resetLayoutState() {
        // Public entry point after children are added, shown or hidden: re-pairs the indices with
        // the new set of pages before refreshing visibility and layout.
        normalizeIndices()
        updateChildVisibility()
        requestLayout()
    }

    /**
     * Derives the child index from currentVisibleIndex, so it must run after every change to the
     * page number.
     */
    private fun syncCurrentChildIndex() {
        // 找不到对应的子View时回退为 0
        currentChildIndex = getVisibleToActualIndexMap()[currentVisibleIndex] ?: 0
    }

    /**
     * 规范化索引，确保在有效范围内
     */
    private fun normalizeIndices() {
        val visibleChildrenCount = getVisibleChildren().size
        // With no pages both indices drop to 0 and scrollOffset is left as it was.
        if (visibleChildrenCount == 0) {
            currentVisibleIndex = 0
            currentChildIndex = 0
            return
        }
        // 维护 currentChildIndex 与 currentVisibleIndex 的双向映射关系
        // 维护 scrollOffset 的正确值，并处理子View的可见状态变化
        if (currentChildIndex < childCount && getChildAt(currentChildIndex).visibility != View.GONE) {
            // currentChildIndex 对应的子View可见，从它反推对应的 currentVisibleIndex
            val visibleIndex = countVisibleChildrenBefore(currentChildIndex)
            // Anchored on the child being shown: if GONE children before it changed, its page
            // number shifts, e.g. from 1 to 2, and scrollOffset moves to -2 * width so the same
            // child stays on screen. When the page number is unchanged the offset is kept, so a
            // drag in progress is not snapped back by the layout pass.
            if (visibleIndex != currentVisibleIndex) {
                // 不一致，同步修正
                currentVisibleIndex = visibleIndex
                // 修正 scrollOffset，保证位置正确
                scrollOffset = -visibleIndex * width
            }
        } else {
            // currentChildIndex 对应的子View不可见或越界
            currentVisibleIndex = 0
            // If the shown child was hidden or removed, fall back to the first page.
            syncCurrentChildIndex()  // 同步currentChildIndex
            scrollOffset = 0
        }
        currentVisibleIndex = currentVisibleIndex.coerceIn(0, visibleChildrenCount - 1)  // 防御性修正
        syncCurrentChildIndex()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once this view has claimed the gesture, it keeps intercepting the rest of it.
        if (isDragging) {
            return true
        }

        if (!canDrag) return false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 如果有正在进行的动画，取消它（实现快速滑动）
                currentAnimator?.cancel()
                currentAnimator = null

                // downX and downY anchor the slop test in ACTION_MOVE; lastTouchX seeds the first
                // onTouchEvent move, so the distance covered while passing the slop is applied to
                // the offset on that first move.
                downX = ev.x
                downY = ev.y
                lastTouchX = ev.x
                isDragging = false

                // 确保所有未隐藏的子View都可见（准备接收拖拽）
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child.visibility != View.GONE) {
                        child.visibility = View.VISIBLE
                    }
                }

                // The tracker is reused across gestures and cleared on each DOWN; onTouchEvent
                // recycles it and sets it to null at release.
                velocityTracker?.clear()
                velocityTracker = (velocityTracker ?: VelocityTracker.obtain()).also {
                    it.addMovement(ev)
                }

                // 开始嵌套滚动（确保在 ACTION_DOWN 时开始）
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL)
                return false // 不拦截 ACTION_DOWN
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the DOWN point, not the previous move: e.g. dx 30 and dy 10 with
                // slop 24 starts dragging, while dx 30 and dy 40 leaves the gesture to children or
                // a vertical parent.
                val deltaX = ev.x - downX
                val deltaY = ev.y - downY

                // 只有水平滑动距离大于阈值时才开始拦截
                if (abs(deltaX) > abs(deltaY) && abs(deltaX) > touchSlop) {
                    isDragging = true
                    // ViewGroup passes this up to its ancestors, so scrolling parents stop
                    // intercepting while the pages are dragged.
                    requestDisallowInterceptTouchEvent(true)
                    return true
                } else {
                    isDragging = false
                    return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The gesture ended before a drag was claimed, so the nested scroll opened at DOWN
                // is closed here.
                isDragging = false
                stopNestedScroll()
                return false
            }
        }

        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With dragging disabled, a DOWN that no child consumed is declined, so the rest of that
        // gesture does not come here.
        if (!canDrag && ev.actionMasked == MotionEvent.ACTION_DOWN) return false
        // Copy whose location is shifted by parent-induced window movement before it feeds the
        // velocity tracker; each exit path recycles it.
        val ev2 = MotionEvent.obtain(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Reached when no child took the DOWN, so this view starts the gesture itself.
                lastTouchX = ev.x
                downX = lastTouchX

                // 开始嵌套滚动
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL)

                velocityTracker?.clear()
                velocityTracker = (velocityTracker ?: VelocityTracker.obtain()).also {
                    it.addMovement(ev)
                }
                ev2.recycle()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                // Positive dx means the finger moved left; e.g. lastTouchX 500 and curX 480 give
                // dx 20, so scrollOffset drops by 20 and later pages slide in. Conversion to Int
                // drops sub-pixel motion.
                var dx = (lastTouchX - curX).toInt()
                // 分发预滚动事件给父View
                val consumed = IntArray(2)
                val offsetInWindow = IntArray(2)
                if (dispatchNestedPreScroll(dx, 0, consumed, offsetInWindow)) {
                    // 如果父View消耗了滚动，需要调整dx
                    dx -= consumed[0]
                }
                // Subtracting how far the parent shifted this view in the window keeps the next
                // delta relative to the view, not the screen.
                lastTouchX = curX - offsetInWindow[0]

                // 处理拖拽滚动
                val old = scrollOffset
                scrollOffset -= dx

                // 边界检查
                val size = getVisibleChildren().size
                // Clamp to the pages that exist: with 3 pages and width 1000 the offset stays
                // within -2000..0.
                if (scrollOffset > 0) {
                    scrollOffset = 0
                } else if (size > 0 && scrollOffset < -width * (size - 1)) {
                    scrollOffset = -width * (size - 1)
                }
                requestLayout()

                // 分发滚动事件给父View
                val dxConsumed = old - scrollOffset
                // Only the part absorbed before the clamp counts as consumed; e.g. at -1990 with
                // dx 20 the offset stops at -2000, consuming 10 and offering 10 to the parent.
                val dxUnconsumed = dx - dxConsumed
                if (dispatchNestedScroll(
                        dxConsumed, 0, dxUnconsumed, 0, offsetInWindow
                    )
                ) {
                    // 如果父View消耗了滚动，需要调整lastTouchX
                    lastTouchX -= offsetInWindow[0]
                    ev2.offsetLocation(offsetInWindow[0].toFloat(), 0f)
                }

                velocityTracker?.addMovement(ev2)
                // Units of 1000 give pixels per second, the unit compared with
                // scaledMinimumFlingVelocity at release.
                velocityTracker?.computeCurrentVelocity(1000)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                ev2.recycle()
                isDragging = false
                stopNestedScroll()
                requestDisallowInterceptTouchEvent(false)

                // CANCEL is handled like UP, so an interrupted drag still snaps to a page.
                val velocity = velocityTracker?.getXVelocity(ev.getPointerId(ev.actionIndex)) ?: 0f
                val current = scrollOffset

                val size = getVisibleChildren().size
                if (size == 0) return true

                // 让父级有机会先消费 fling
                if (dispatchNestedPreFling(velocity, 0f)) {
                    // 父级消费了 fling，不触发本地惯性 snap
                    velocityTracker?.recycle()
                    velocityTracker = null
                    return true
                }

                // 触发 fling
                dispatchNestedFling(velocity, 0f, true)

                // 吸附逻辑：以“页”为单位
                val previous = currentVisibleIndex
                // A fling faster than the minimum fling velocity snaps to the page beyond the
                // released position in the fling direction. A negative velocity means the finger
                // moved left, so it goes to a later message.
                val targetIndex = if (abs(velocity) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                    // Example with width 1000 and offset -1300: the position is 1.3, so a leftward
                    // fling lands on page 2 and a rightward one on page 1.
                    val page = (-scrollOffset.toFloat() / width).toInt()
                    if (velocity < 0) page + 1 else page
                } else {
                    // A slow release rounds to the nearest page: -1300 gives page 1 and -1700
                    // gives page 2; exactly halfway stays on the lower page.
                    val frac = -scrollOffset.toFloat() / width
                    val base = frac.toInt()
                    if (frac - base > 0.5f) base + 1 else base
                }

                // Clamped so a fling past the last page stays on it; the listener fires only when
                // the page actually changed, before the snap animation starts.
                currentVisibleIndex = targetIndex.coerceIn(0, size - 1)
                syncCurrentChildIndex()  // 同步更新currentChildIndex
                if (previous != currentVisibleIndex) {
                    onPageChangedListener?.invoke(currentChildIndex)
                }
                // Animates from the released offset, not from a page boundary.
                animateScrollTo(current, -currentVisibleIndex * width)

                velocityTracker?.recycle()
                velocityTracker = null
                return true
            }
        }

        ev2.recycle()
        // Other actions report whether a drag has been claimed.
        return isDragging
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout places children first, and the loop below then re-places each non-GONE child
        // side by side from top 0 at its measured height, replacing FrameLayout's gravity and
        // margins.
        super.onLayout(changed, left, top, right, bottom)

        // Runs before placement so that a page set changed since the last pass is re-anchored
        // first.
        normalizeIndices()

        val visibleChildren = getVisibleChildren()
        if (visibleChildren.isEmpty()) return
        // Page i starts at scrollOffset + i * width; with width 1000 and offset -1000, page 0
        // spans -1000..0 off screen and page 1 spans 0..1000.
        visibleChildren.forEachIndexed { i, view ->
            val start = scrollOffset + (i * width)
            val end = start + width
            view.layout(start, 0, end, view.measuredHeight)
        }
    }

    /**
     * These NestedScrollingChild, 2 and 3 methods all forward to the helper, which finds the
     * cooperating parent at startNestedScroll and relays each dispatch to it.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent()
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow
        )
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    companion object

    /**
     * 自定义ScrollX属性，用于动画
     */
    private class ScrollXProperty(type: Class<Int>) : Property<LiveMessagesHorizontalSwipeLayout, Int>(type, "mScrollX") {
        /**
         * The animated value is scrollOffset itself; set requests a layout because pages only move
         * in onLayout.
         */
        override fun get(obj: LiveMessagesHorizontalSwipeLayout): Int {
            return obj.scrollOffset
        }

        override fun set(obj: LiveMessagesHorizontalSwipeLayout, value: Int) {
            obj.scrollOffset = value
            obj.requestLayout()
        }
    }
}
