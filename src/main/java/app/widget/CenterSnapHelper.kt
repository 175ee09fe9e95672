/*
 * Snaps a paged RecyclerView to the centre of the nearest item and settles it with a decelerating
 * scroller whose speed comes from density and millisecondsPerInch. attachToRecyclerView must run
 * before a fling, because createScroller takes its Context from the stored list and returns null
 * without one.
 */
package app.widget

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Snaps a paged list to the centre of the nearest item, scrolling at millisecondsPerInch (density * 160 px per inch). */
class CenterSnapHelper(private val density: Float, private val millisecondsPerInch: Int) : PagerSnapHelper() {
    /**
     * Kept only so createScroller has a Context; null until attached.
     */
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null
        val context = recyclerView?.context ?: return null
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val distances = calculateDistanceToFinalSnap(layoutManager, targetView) ?: return
                val dx = distances[0]
                val dy = distances[1]
                // The duration follows the longer axis: dx 300, dy 0 uses 300 px. A zero time
                // leaves the action unchanged.
                val time = calculateTimeForDeceleration(maxOf(abs(dx), abs(dy)))
                if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator)
            }

            /**
             * With 100 ms per inch and density 2, this gives 100 / 320 = 0.3125 ms per pixel.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / (density * 160f)
        }
    }
}
