/*
 * Caches TimedUpdatesSharedFlow instances by key so that callers asking for the same key share one
 * flow.
 */
package app.common

class TimedFlowRegistry<K, T> {
    val flows = mutableMapOf<K, TimedUpdatesSharedFlow<T>>()

    fun get(key: K): TimedUpdatesSharedFlow<T>? = flows[key]

    /**
     * creator runs only when the key has no flow yet.
     */
    fun getOrCreate(key: K, creator: () -> TimedUpdatesSharedFlow<T>): TimedUpdatesSharedFlow<T> {
        return flows[key] ?: creator().also { flows[key] = it }
    }
}
