/*
 * Yields the producer's creation extras, or the host activity's defaults when the producer is
 * missing or returns null.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
