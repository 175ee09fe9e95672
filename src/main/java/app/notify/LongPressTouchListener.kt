/*
 * Turns touches into a press-and-hold gesture. ACTION_DOWN starts a 200 ms coroutine in the
 * owner's lifecycleScope that marks the press as long and calls onLongPress. ACTION_UP or
 * ACTION_CANCEL then picks the callback from that flag. The job and the flag are shared between
 * the two handlers, so an end event expects a down event before it.
 */
package app.notify

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LongPressTouchListener(private val liftScopeOwner: LifecycleOwner, private val onLongPress: ((View) -> Unit)?, private val onTap: ((View) -> Unit)?, private val onRelease: ((View) -> Unit)?) : View.OnTouchListener {

    private var pendingJob: Job? = null
    private var longPressFired = false

    private fun onTouchDown(view: View) {
        longPressFired = false
        pendingJob = liftScopeOwner.lifecycleScope.launch {
            delay(200L)
            longPressFired = true
            onLongPress?.invoke(view)
        }
    }

    private fun onTouchEnd(view: View) {
        // If the delay already fired, releasing runs onTap and not onRelease.
        if (longPressFired) {
            longPressFired = false
            onTap?.invoke(view)
        } else {
            // If the finger lifts before 200 ms, the pending job is cancelled, so onLongPress
            // never runs.
            pendingJob?.cancel()
            onRelease?.invoke(view)
        }
    }

    // ----------------------------------------
    // Interface
    // ----------------------------------------

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(view)
            }
            MotionEvent.ACTION_UP -> {
                onTouchEnd(view)
            }
            MotionEvent.ACTION_CANCEL -> {
                onTouchEnd(view)
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the later UP and CANCEL events coming
        // to this listener.
        return true
    }
}
