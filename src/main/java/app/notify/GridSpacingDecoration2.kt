package app.notify

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] between the cells of a grid of [spanCount] columns. With [includeEdge] the outer
 * edges get the same gap too; [extraSpace] is added above the first row.
 */
class GridSpacingDecoration2(
    val spanCount: Int,
    val spacing: Int,
    val includeEdge: Boolean,
    val extraSpace: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing + extraSpace
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing else outRect.top = extraSpace
        }
    }
}
