package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels between neighbouring items of a linear list (none before the first item), along the
 * list's orientation and mirrored for right-to-left layouts.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val lm = parent.layoutManager as? LinearLayoutManager
        if (lm != null && lm.orientation == RecyclerView.VERTICAL) {
            outRect.top = space
        } else if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = space
        } else {
            outRect.left = space
        }
    }
}
