/*
 * Returns the host activity's default view model factory, and requireActivity throws if the
 * fragment is not attached when invoked.
 */
package com.dormelor.app.trendtab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
