/*
 * Resolves ViewModel creation extras in three steps: a non-null result from the optional producer,
 * then the owner's defaults if it offers a default factory, otherwise CreationExtras.Empty.
 * Reading lazyOwner.value creates the owner on the first call.
 */
package com.dormelor.app.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFromOwner(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
