/*
 * Returns the host activity's default ViewModel factory each time; calling it while the fragment
 * is detached throws.
 */
package com.dormelor.app.live.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
