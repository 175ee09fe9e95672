package app.livedata

import androidx.lifecycle.Observer

// Equality depends only on the key, so an observer can later be removed by its key alone
class ComparableObserver<T : Any?>(
    val observer: Observer<in T>,
    val key: Any
) : Observer<T> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match: a subclass with the same key is never equal, which keeps equals
        // symmetric.
        if (other?.javaClass != ComparableObserver::class.java)
            return false

        other as ComparableObserver<*>

        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun onChanged(value: T) {
        observer.onChanged(value)
    }
}
