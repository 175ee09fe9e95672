/*
 * Lifecycle observer holding a view binding; unlike ViewBindingObserver it never registers itself
 * with a lifecycle.
 */
package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class SimpleBindingObserver<T : ViewBinding>(
        var binding: T
) : DisposableLifecycleObserver() {


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

}
