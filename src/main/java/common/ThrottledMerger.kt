package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Batches values emitted within [intervalMs] of the first pending one: each new value is folded
 * into the pending value by [merge]. When [merge] returns null the two can't be combined, so the
 * pending value is passed on at once and the new one starts a fresh batch. A batch goes to
 * [action] when its interval ends.
 */
class ThrottledMerger<T : Any, R>(
    private val intervalMs: Long,
    private val merge: (old: T, new: T) -> T?,
    private val action: suspend (T) -> R,
    private val scope: CoroutineScope,
) {
    private val mutex = Mutex()
    private var pending: T? = null
    private var job: Job? = null

    suspend fun emit(value: T) {
        val flushed = mutex.withLock {
            val old = pending
            val merged = old?.let { merge(it, value) }
            when {
                old == null -> { pending = value; schedule(); null }
                merged != null -> { pending = merged; null }
                else -> { job?.cancel(); pending = value; schedule(); old }
            }
        }
        if (flushed != null) action(flushed)
    }

    private fun schedule() {
        job = scope.launch {
            delay(intervalMs)
            val value = mutex.withLock { pending.also { pending = null } }
            if (value != null) action(value)
        }
    }
}
