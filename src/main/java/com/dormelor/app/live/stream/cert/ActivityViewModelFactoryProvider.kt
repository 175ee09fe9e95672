/*
 * Hands out the host activity's default ViewModel factory on each call, so the fragment must be
 * attached to an activity.
 */
package com.dormelor.app.live.stream.cert

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
