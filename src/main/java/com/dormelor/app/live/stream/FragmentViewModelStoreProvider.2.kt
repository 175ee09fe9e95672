package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Factory provider that returns ViewModel store from Activity
 */
class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * The activity's store, so ViewModels outlive this fragment and are shared.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
