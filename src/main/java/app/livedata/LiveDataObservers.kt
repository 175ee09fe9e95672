package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData treats a second registration with an equal key as the same observer.
 */
fun <T : Any?> LiveData<T>.observeWithKey(owner: LifecycleOwner, key: Any, observer: Observer<in T>) {
    this.observe(owner, ComparableObserver(observer, key))
}

fun <T : Any?> LiveData<T>.removeObserverWithKey(key: Any) {
    // The wrapped observer is never called; only the key is used to find the registered one
    this.removeObserver(ComparableObserver(Observer<T>(::ignoreValue), key))
}

private fun ignoreValue(any: Any?) {
}
