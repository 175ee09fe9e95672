/*
 * Supplies the host activity's ViewModelStore, so ViewModels resolved through it are shared with
 * the activity, not the fragment.
 */
package com.dormelor.app.live.stream.cert

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
