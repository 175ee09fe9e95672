/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProvider3(
    private val fragment: Fragment
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
