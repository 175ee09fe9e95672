/*
 * Supplies CreationExtras: the given producer when present, otherwise the host activity's default
 * extras, which needs the fragment to be attached.
 */
package com.dormelor.app.live.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) return producer()
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
