/*
 * Adapts a ViewModelStoreOwner lambda to a class, deferring the call to supplier until each
 * invoke.
 */
package com.dormelor.app.live.room

import androidx.lifecycle.ViewModelStoreOwner

// 每次调用时从 supplier 取得 ViewModelStoreOwner
internal class ViewModelStoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier()
}
