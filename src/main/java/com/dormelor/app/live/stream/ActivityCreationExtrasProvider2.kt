/*
 * Supplies ViewModel creation extras, preferring the given producer and otherwise the host
 * activity's defaults.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory provider that returns creation extras from Activity
 */
class ActivityCreationExtrasProvider2(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    /**
     * A null producer or a null result falls back to the activity; requireActivity throws if the
     * fragment is detached.
     */
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
