package click

import android.os.SystemClock

/** A small double-click guard: a click within [INTERVAL_MS] of the last passed one is dropped. */
object ClickGuard {
    private const val INTERVAL_MS = 500L
    private var lastClickAt = 0L

    /** Forgets the last click, so the first click on a newly shown screen always passes. */
    fun prepare() {
        lastClickAt = 0L
    }

    /** True (and remembered) when this click is not a double click of the last passed one. */
    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < INTERVAL_MS) return false
        lastClickAt = now
        return true
    }
}
