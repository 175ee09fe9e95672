/*
 * Hands out the host activity's default ViewModel factory; requireActivity fails when the fragment
 * has no activity.
 */
package com.dormelor.app.live.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ParentActivityFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
