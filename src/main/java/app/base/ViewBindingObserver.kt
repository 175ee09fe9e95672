/*
 * Observer holding a nullable binding that adds itself to the owner's lifecycle when the root view
 * runs its next posted message, so onDestroy then releases its disposables.
 */
package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class ViewBindingObserver<T : ViewBinding>(

    var binding: T?,
    val lifecycleOwner: LifecycleOwner,

    ) : DisposableLifecycleObserver() {


    init {
        // With a null binding nothing is posted, so callers must call observe themselves.
        binding?.root?.post { observe() }
    }


    fun observe(): ViewBindingObserver<T> {
        // add self as a lifecycle observer
        lifecycleOwner.lifecycle.addObserver(this)
        return this
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


}
