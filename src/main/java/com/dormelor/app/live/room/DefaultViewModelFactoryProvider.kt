/*
 * Provides the ViewModelProvider.Factory as a zero-argument function. Each call reads the lazy
 * owner and uses the owner's default factory when it has one, or else the fragment's.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, else fall back to the fragment's
        val owner = ownerLazy.value
        (owner as? HasDefaultViewModelProviderFactory)?.let {
            // This return leaves invoke itself, so when the factory is null, control falls through
            // to the fragment's factory.
            it.defaultViewModelProviderFactory?.let { return it }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
