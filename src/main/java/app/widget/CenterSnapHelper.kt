package app.widget

import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/** Snaps a paged list to the centre of the nearest item; a snap scrolls 1 ms per dp, at most maxDurationMs. */
class CenterSnapHelper(private val density: Float, private val maxDurationMs: Int) : PagerSnapHelper() {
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
                val time = calculateTimeForScroll(maxOf(abs(dx), abs(dy)))
                if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator)
            }

            override fun calculateTimeForScroll(dx: Int): Int =
                min(maxDurationMs, ceil(dx / density.coerceAtLeast(1f)).toInt())
        }
    }
}
