/*
 * Returns the host activity's view-model store, so view models resolved through it are
 * activity-scoped.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
