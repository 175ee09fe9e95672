/*
 * Supplies ViewModel creation extras from the given producer when one is set, otherwise from the
 * host activity's defaults, which requires an attached fragment.
 */
package com.dormelor.app.live.stream.cert

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
