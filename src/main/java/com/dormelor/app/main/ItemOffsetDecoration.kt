/*
 * Adds the same horizontal gap on the left and right of every item, so neighbours end up two
 * offsets apart; vertical spacing is zero.
 */
package com.dormelor.app.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(
    private val offset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(this.offset, 0, this.offset, 0)
    }
}
