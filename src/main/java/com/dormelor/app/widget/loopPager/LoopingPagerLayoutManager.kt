/*
 * Lays out full-width pages from one pixel offset, where page k (any integer) shows adapter item
 * floorMod(k, n), so scrolling never reaches an end. Layout and every scroll step rebuild the one
 * or two visible pages through fill. scrollToPosition, the smooth-scroll direction and the snap
 * when scrolling stops all aim at the page index nearest the current one, so the pager takes the
 * short way round. The RecyclerView held between attach and detach is used only to run that snap.
 */
package com.dormelor.app.widget.loopPager

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Horizontal pager whose pages (one per item, full width) wrap around: after the last item comes
 * the first again, in both directions. Settles on the nearest page when a scroll ends.
 * findCurrentPosition() gives the adapter position of the page most in view.
 */
class LoopingPagerLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {
    /** Scroll offset in pixels; page k (any integer) sits at k * width - offset. */
    private var offset = 0
    /**
     * Set only between attach and detach; when it is null, the snap in onScrollStateChanged does
     * nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    /**
     * Zero or negative before the first measure, so every method checks it before dividing by it.
     */
    private val page get() = width - paddingLeft - paddingRight

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0 || page <= 0) {
            removeAndRecycleAllViews(recycler)
            offset = 0
            return
        }
        fill(recycler)
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val n = itemCount
        if (n == 0 || page <= 0) return
        // floor rather than integer division so that negative offsets work: offset -300 with page
        // 1000 gives first = -1, not 0.
        val first = floor(offset.toDouble() / page).toInt()
        // A second page is needed only when the offset lies between page edges: offset 2500 with
        // page 1000 lays out pages 2 and 3, while offset 2000 lays out page 2 alone.
        val last = if (n == 1 || offset % page == 0) first else first + 1
        for (k in first..last) {
            // With n = 5, page -1 shows item 4, so the last item sits left of item 0.
            val view = recycler.getViewForPosition(Math.floorMod(k, n))
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // With offset 2500, page 1000 and no padding, page 2 goes at left -500 and page 3 at
            // 500.
            val left = paddingLeft + k * page - offset
            layoutDecoratedWithMargins(view, left, paddingTop, left + page, height - paddingBottom)
        }
        // Views scrapped at the start of fill that were not reused go back to the pool; the loop
        // runs over a copy because recycling changes the scrap list.
        for (v in recycler.scrapList.toList()) recycler.recycleView(v.itemView)
    }

    override fun canScrollHorizontally() = itemCount > 1

    /**
     * The offset has no bounds, so all of dx is consumed; returning it whole means a fling never
     * meets an edge.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (itemCount <= 1 || page <= 0) return 0
        offset += dx
        fill(recycler)
        return dx
    }

    fun findCurrentPosition(): Int {
        val n = itemCount
        if (n == 0 || page <= 0) return RecyclerView.NO_POSITION
        // A page more than half in view wins: offset 2600 with page 1000 rounds 2.6 up to page 3.
        return Math.floorMod((offset.toFloat() / page).roundToInt(), n)
    }

    /** Page index (unbounded) of [position] nearest to the current page. */
    private fun nearestPage(position: Int): Int {
        val n = itemCount
        val cur = (offset.toFloat() / page).roundToInt()
        // With n = 5, cur = 7 (item 2) and position 0, diff = floorMod(-2, 5) = 3, which is over
        // 2, so diff becomes -2 and the result is 5: two pages back rather than three forward.
        var diff = Math.floorMod(position - Math.floorMod(cur, n), n)
        if (diff > n / 2) diff -= n
        return cur + diff
    }

    override fun scrollToPosition(position: Int) {
        if (itemCount == 0 || page <= 0) return
        // Jumps without animation; the requested layout draws from the new offset.
        offset = nearestPage(position) * page
        requestLayout()
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (itemCount == 0 || page <= 0) return null
        // Only the sign is used: the scroller moves in that direction until findViewByPosition
        // finds the target; a distance of zero counts as forward.
        val dir = nearestPage(targetPosition) * page - offset
        return PointF(if (dir < 0) -1f else 1f, 0f)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || page <= 0) return
        // Offset 2600 with page 1000 gives 3000 - 2600 = 400, so the view scrolls 400 to the
        // right, and offset 2400 gives -400. When this snap scroll ends, rest is 0 and no further
        // scroll starts.
        val rest = (offset.toFloat() / page).roundToInt() * page - offset
        if (rest != 0) recyclerView?.smoothScrollBy(rest, 0)
    }

    override fun findViewByPosition(position: Int): View? {
        // Several pages can show the same item when there are few; take the one nearest the centre.
        var best: View? = null
        for (i in 0 until childCount) {
            val v = getChildAt(i) ?: continue
            if (getPosition(v) != position) continue
            // Picks the copy whose left edge is closest to where a settled page starts.
            if (best == null || Math.abs(v.left - paddingLeft) < Math.abs(best.left - paddingLeft)) best = v
        }
        return best
    }
}
