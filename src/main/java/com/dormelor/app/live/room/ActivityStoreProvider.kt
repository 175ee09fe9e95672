/*
 * Hands out the host activity's ViewModelStore, so ViewModels resolved through it are shared
 * across the activity.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment

class ActivityStoreProvider(private val fragment: Fragment) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = fragment.requireActivity().viewModelStore
}
