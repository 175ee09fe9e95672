/*
 * Debounces values: the first update stores a pending value and launches a coroutine that waits
 * delayMillis, runs runner on it and passes the result to callback. Updates arriving while that
 * job is active are merged into the pending value with updater. When updater yields null, the job
 * is cancelled, the pending value runs at once and the new value starts a fresh delay. The mutex
 * keeps update and the delayed run from interleaving, so pending and job change together.
 */
package app.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicReference

class DelayedTask<T, R>(
    private val delayMillis: Long,
    private val updater: (T, T) -> T,
    private val runner: suspend (T) -> R,
    private val callback: ((R) -> Unit)?,
    private val scope: CoroutineScope?,
    private val context: CoroutineContext?,
) {

    constructor(
        delayMillis: Long,
        updater: (T, T) -> T,
        runner: suspend (T) -> R,
        callback: ((R) -> Unit)? = null,
        coroutineScope: CoroutineScope,
    ) : this(delayMillis, updater, runner, callback, coroutineScope, null)

    private var job: Job? = null
    private val pending = AtomicReference<T?>(null)
    private val mutex = Mutex()

    /**
     * Without a scope, each read builds a new scope from context, or from Dispatchers.Default when
     * both are null.
     */
    private val _scope: CoroutineScope
        get() = scope ?: CoroutineScope(context ?: Dispatchers.Default)

    private suspend fun runRunner(value: T) = runner(value)

    private fun startNewDelayedTask() {
        // Nothing is scheduled while no value is pending.
        if (pending.get() == null) return

        job = _scope.launch {
            delay(delayMillis)
            mutex.withLock {
                // Skips the run if the job was cancelled while it waited for the lock.
                if (isActive) {
                    pending.get()?.let {
                        val result = runRunner(it)
                        pending.set(null)
                        job = null
                        callback?.invoke(result)
                    }
                }
            }
        }
    }

    suspend fun update(value: T) {
        mutex.withLock {
            val current = pending.get()
            val currentJob = job
            // A missing, finished or cancelled job means the previous value has already run, so
            // this value starts a new delay.
            if (current == null || currentJob == null || !currentJob.isActive) {
                pending.set(value)
                startNewDelayedTask()
            } else {
                updater(current, value)?.let { newValue ->
                    pending.set(newValue)
                } ?: run {
                    // The values could not be merged: run the pending one now and delay the new one.
                    currentJob.cancelAndJoin()
                    val result = runRunner(current)
                    pending.set(value)
                    startNewDelayedTask()
                    callback?.invoke(result)
                }
            }
        }
    }
}
