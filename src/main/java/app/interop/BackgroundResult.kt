/*
 * Runs a callable through g_2.t() on construction and stores its return value in result. result
 * stays null until the callable returns, or if it throws, and the latch is counted down either
 * way.
 */
package app.interop

import com.facebook.g_2
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

class BackgroundResult<T>(callable: Callable<T>) {

    private val latch: CountDownLatch? = CountDownLatch(1)
    var result: T? = null
        private set

    init {
        g_2.t().execute(FutureTask<Void?> {
            run(callable)
            null
        })
    }

    private fun run(callable: Callable<T>) {
        try {
            result = callable.call()
        } finally {
            latch?.countDown()
        }
    }
}
