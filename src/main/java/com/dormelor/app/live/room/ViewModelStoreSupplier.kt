/*
 * Returns the host activity's ViewModelStore, so ViewModels looked up with it are held at activity
 * scope.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// 提供宿主 Activity 的 ViewModelStore
internal class ViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
