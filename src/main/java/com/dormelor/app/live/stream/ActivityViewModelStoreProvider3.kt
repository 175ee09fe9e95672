package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Factory provider that returns ViewModel store from Activity
 */
class ActivityViewModelStoreProvider3(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Uses the activity's store, so ViewModels are shared with its other fragments.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
