/*
 * Yields the host activity's ViewModelStore when invoked, scoping view models to the activity, not
 * the fragment.
 */
package com.dormelor.app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
