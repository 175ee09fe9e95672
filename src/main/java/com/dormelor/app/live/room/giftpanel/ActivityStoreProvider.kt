/*
 * Returns the host activity's ViewModelStore, so any ViewModel stored through it is shared at
 * activity scope.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
