/*
 * Supplies ViewModel creation extras from the optional supplier, falling back to the fragment's
 * activity defaults.
 */
package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(
    private val extrasSupplier: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is detached and no supplier was given.
     */
    override fun invoke(): CreationExtras =
        extrasSupplier?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
