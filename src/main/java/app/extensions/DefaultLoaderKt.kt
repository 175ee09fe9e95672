package app.extensions

/**
 * Ignores the receiver and returns whatever EventBus.getInstance() provides.
 */
fun StreamViewModel.instanceOf(): EventBus {
    val instance = EventBus.getInstance()
    return instance
}
