/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are shared activity-wide.
 */
package com.dormelor.app.live.stream.cert

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
