/*
 * Returns the host activity's default view model factory, looking the activity up each time it is
 * invoked.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is detached at call time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
