/*
 * Returns the host activity's default ViewModelProvider factory when invoked, requiring the
 * fragment to be attached.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class FactoryLookup(private val fragment: Fragment) : () -> Factory {
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
