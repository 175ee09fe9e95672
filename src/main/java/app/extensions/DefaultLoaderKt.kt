package app.extensions

import app.config.StreamViewModel
import app.events.EventBus

/**
 * Ignores the receiver and returns the app's bus, EventBus.default.
 */
fun StreamViewModel.instanceOf(): EventBus {
    val instance = EventBus.default
    return instance
}
