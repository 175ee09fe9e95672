/*
 * Turns taps on clickable spans into clicks. The touch point becomes a text offset, and on release
 * the first span there is clicked, while the view's tag holds the click time for 100 ms. Touches
 * that miss every span get the standard handling, and the companion lazily creates one shared
 * instance.
 */
package app.live.chat

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovement : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.getAction()
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.getX().toInt()
            var y = event.getY().toInt()
            // Moves the point into layout coordinates. For example, x=50 with 12 px of left
            // padding and a scrollX of 30 gives 68.
            x -= widget.getTotalPaddingLeft()
            y -= widget.getTotalPaddingTop()
            x += widget.getScrollX()
            y += widget.getScrollY()

            val layout = widget.getLayout()
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    widget.setTag(System.currentTimeMillis())
                    widget.postDelayed(ClickRunnable(widget), 100)
                    // Call the first ClickableSpan's click handler
                    links[0].onClick(widget)
                }
                // Down is consumed too, so the base class never sees either half of a tap on a
                // link.
                return true // We consumed the touch event
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private class ClickRunnable(private val view: TextView) : Runnable {
        override fun run() { view.setTag(null) }
    }

    companion object {
        private val instanceLazy = lazy { createInstance() }

        fun getInstance() = instanceLazy.value

        private fun createInstance() = ClickableLinkMovement()
    }
}
