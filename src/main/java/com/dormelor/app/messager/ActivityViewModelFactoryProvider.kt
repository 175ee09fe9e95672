/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws
 * while the fragment is detached.
 */
package com.dormelor.app.messager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
