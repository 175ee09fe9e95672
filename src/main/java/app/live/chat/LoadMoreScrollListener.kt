/*
 * Asks the controller to load more messages whenever a scroll leaves the list unable to move
 * further down.
 */
package app.live.chat

import androidx.recyclerview.widget.RecyclerView

internal class LoadMoreScrollListener(
    private val controller: MessageViewController
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This fires on every scroll callback while at the bottom, so loadMore can be called
        // repeatedly.
        if (!recyclerView.canScrollVertically(1)) {
            controller.loadMore()
        }
    }
}
