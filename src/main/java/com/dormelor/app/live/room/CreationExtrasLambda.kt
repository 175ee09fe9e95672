/*
 * Supplies CreationExtras for lazy view-model creation. A non-null result from the optional
 * producer wins. Otherwise it uses the owner's default extras when the owner has a default
 * factory, or else the empty extras.
 */
package com.dormelor.app.live.room

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras
        // The lazy owner is resolved only when the producer gives nothing.
        val ownerObj = owner.value
        return if (ownerObj is HasDefaultViewModelProviderFactory) {
            ownerObj.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
