package app.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Adds the observer to this lifecycle and returns it for chaining.
 */
fun <T : LifecycleObserver> Lifecycle.addLifecycleObserver(observer: T): T {
    addObserver(observer)
    return observer
}
