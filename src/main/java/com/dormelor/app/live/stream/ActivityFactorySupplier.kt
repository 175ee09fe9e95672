/*
 * Gives the attached activity's default ViewModel factory each time it is invoked, so
 * requireActivity must succeed.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class ActivityFactorySupplier(private val fragment: Fragment) : () -> Factory {
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
