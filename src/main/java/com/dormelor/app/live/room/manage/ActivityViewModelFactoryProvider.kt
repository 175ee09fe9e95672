/*
 * Returns, when invoked, the hosting activity's default ViewModel factory, letting a fragment
 * build view models with activity defaults.
 */
package com.dormelor.app.live.room.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
