/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws when
 * the fragment is detached.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class ActivityFactoryLookup(private val fragment: Fragment) : () -> Factory {
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
