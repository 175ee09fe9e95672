package com.dormelor.app.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProvider(
    private val extrasSupplier: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Extras from the supplier win when one is given; without a supplier the activity's
        // default extras are used.
        val fromSupplier = extrasSupplier?.invoke()
        if (fromSupplier != null) {
            return fromSupplier
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
