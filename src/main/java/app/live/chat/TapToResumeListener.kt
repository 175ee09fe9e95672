/*
 * Watches touches on the chat list so that a touch pauses auto-scroll and a tap resumes it. A down
 * event records its position, turns auto-scroll off and sets a ten-second pause. An up event
 * within 10 px of the down point turns auto-scroll back on. When the controller's isTapBlocked is
 * set, that tap is also intercepted so that no item receives the click.
 */
package app.live.chat

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.common.Logger2
import app.live.chat.MessageViewController.CustomAdapter

internal class TapToResumeListener(
    private val adapter: CustomAdapter,
    private val controller: MessageViewController
) : RecyclerView.OnItemTouchListener {
    /**
     * The down point is compared with the up point to tell a tap from a drag.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * This is in raw pixels and is not scaled by screen density.
     */
    private val touchSlop = 10f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        Logger2.i("onInterceptTouchEvent $e")
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y

                // stop auto-scroll immediately
                adapter.autoScroll = false
                adapter.pauseUntil = System.currentTimeMillis() + 10000
            }

            MotionEvent.ACTION_UP -> {
                // For example, down at (0,0) and up at (6,8) gives a distance of 10, which is not
                // below the slop, so it counts as a drag.
                val distance = Math.sqrt(
                    Math.pow((e.x - downX).toDouble(), 2.0) +
                            Math.pow((e.y - downY).toDouble(), 2.0)
                )

                // consider it a "tap" if movement is small
                if (distance < touchSlop) {
                    // resume auto-scroll
                    adapter.autoScroll = true

                    // stop RV from handling this tap (blocks item clicks)
                    if (controller.isTapBlocked) return true
                }
                // A tap while taps are not blocked, or any drag, passes through to the list
                // unchanged.
                return false
            }
        }
        return false // let RV handle other events like scrolling
    }

    /**
     * Both are empty, because this listener only watches events in onInterceptTouchEvent.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
