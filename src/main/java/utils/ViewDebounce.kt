package utils

import android.os.SystemClock
import android.view.View

/** Click listener that ignores taps arriving within [intervalMillis] of the last accepted one. */
fun View.setOnDebounceClickListener(listener: (View) -> Unit, intervalMillis: Long = 500L) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= intervalMillis) {
            last = now
            listener(it)
        }
    }
}
