/*
 * Gives the host activity's ViewModelStore, so resolved ViewModels outlive this fragment and are
 * shared with siblings.
 */
package com.dormelor.app.live.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ParentActivityStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
