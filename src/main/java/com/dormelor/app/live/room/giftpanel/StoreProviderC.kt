/*
 * Returns the host activity's ViewModelStore, so ViewModels kept in it are shared at activity
 * scope. It throws if the fragment is detached.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class StoreProviderC(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
