/*
 * Tracks the user's scrolling of the chat list and sets the adapter's auto-scroll flags to match.
 * A drag turns auto-scroll off with a pause that has no end. When scrolling stops, auto-scroll
 * comes back on only if the last item is visible; otherwise a ten-second pause deadline is set.
 */
package app.live.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.chat.MessageViewController.CustomAdapter

internal class AutoScrollListener(
    private val manager: LinearLayoutManager,
    private val adapter: CustomAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                adapter.autoScroll = false
                // Long.MAX_VALUE keeps the pause open for as long as the drag lasts, until the
                // idle branch runs.
                adapter.pauseUntil = Long.MAX_VALUE
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                val lastVisiblePosition = manager.findLastVisibleItemPosition()
                // With 30 items, the list is at the end only when position 29 is the last visible
                // one; an empty list gives -1 on both sides, so it also counts as at the end.
                val isAtEnd = (lastVisiblePosition == adapter.itemCount - 1)

                if (isAtEnd) {
                    adapter.autoScroll = true
                } else {
                    // The deadline is wall-clock milliseconds ten seconds from now, and autoScroll
                    // stays as the drag left it.
                    adapter.pauseUntil = System.currentTimeMillis() + 10000
                }
            }
        }
    }
}
