/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels are shared across the
 * activity's fragments.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
