/*
 * Returns the host activity's view-model store, giving view models activity rather than fragment
 * scope.
 */
package com.dormelor.app.messager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
