package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Factory provider that returns ViewModel factory from Activity
 */
class FragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Returns the hosting activity's default factory; throws while detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
