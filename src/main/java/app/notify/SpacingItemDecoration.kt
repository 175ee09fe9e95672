/*
 * Adds spacing below every item when verticalEnabled, and to the right of every item when
 * horizontalEnabled. Adapter position 0 also gets a top or left gap when that edge's flag is set.
 */
package app.notify

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int, val verticalEnabled: Boolean = true, private val horizontalEnabled: Boolean = false, private val includeTopEdge: Boolean = true, private val includeLeftEdge: Boolean = true) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Sides not set here keep whatever outRect already holds.
        if (verticalEnabled) {
            if (includeTopEdge && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }

        if (horizontalEnabled) {
            if (includeLeftEdge && parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing
            }
            outRect.right = spacing
        }
    }
}
