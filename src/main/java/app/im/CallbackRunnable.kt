package app.im

/**
 * A simple Runnable wrapper for a callback function.
 *
 * @param callback The function to execute when run() is called.
 */
class CallbackRunnable(
    private val callback: (() -> Unit)?
) : Runnable {
    override fun run() {
        // A null callback makes run() a no-op.
        callback?.invoke()
    }
}
