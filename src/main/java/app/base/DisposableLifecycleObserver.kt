/*
 * Lifecycle observer base that tracks a coarse state and owns a set of Coil Disposable requests;
 * when the owner is destroyed it disposes any not yet disposed, empties the set and marks itself
 * DESTROYED.
 */
package app.base

import coil.request.Disposable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class DisposableLifecycleObserver : DefaultLifecycleObserver {

    var currentState = Lifecycle.State.INITIALIZED

    val disposables = mutableSetOf<Disposable>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        currentState = Lifecycle.State.CREATED
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        disposables.clear()

        currentState = Lifecycle.State.DESTROYED
    }


}
