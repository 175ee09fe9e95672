/*
 * Acts as one Drawable.Callback that forwards invalidate, schedule and unschedule requests to each
 * registered callback still alive. Callbacks are held weakly, so registering one does not keep it
 * from being collected, and cleared entries are skipped on dispatch.
 */
package app.notify

import android.graphics.drawable.Drawable
import java.lang.ref.WeakReference

internal class CallbackFanout : Drawable.Callback {
    private val callbacks = mutableListOf<WeakReference<Drawable.Callback>>()

    fun addCallback(cb: Drawable.Callback) {
        callbacks.add(WeakReference(cb))
    }

    fun removeCallback(cb: Drawable.Callback) {
        // Also prunes every entry whose referent was already collected, not just the one being
        // removed.
        callbacks.removeAll { it.get() == null || it.get() === cb }
    }

    override fun invalidateDrawable(d: Drawable) {
        callbacks.forEach { it.get()?.invalidateDrawable(d) }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenMillis: Long) {
        callbacks.forEach { it.get()?.scheduleDrawable(d, what, whenMillis) }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        callbacks.forEach { it.get()?.unscheduleDrawable(d, what) }
    }

}
