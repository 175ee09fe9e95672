/*
 * Returns the owner's ViewModelStore, creating the lazy owner on the first call if needed.
 */
package com.dormelor.app.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
