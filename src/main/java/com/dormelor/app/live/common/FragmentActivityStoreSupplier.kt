/*
 * Yields the host activity's ViewModelStore, so ViewModels are scoped to the activity rather than
 * this fragment.
 */
package com.dormelor.app.live.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentActivityStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
