/*
 * Returns the hosting activity's ViewModelStore when invoked, scoping a fragment's view models to
 * the activity.
 */
package com.dormelor.app.live.room.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
