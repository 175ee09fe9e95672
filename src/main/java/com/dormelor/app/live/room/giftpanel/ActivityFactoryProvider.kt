/*
 * Returns the host activity's default ViewModelProvider.Factory each time it is invoked, so the
 * ViewModel is built by the activity's factory.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // this only while it is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
