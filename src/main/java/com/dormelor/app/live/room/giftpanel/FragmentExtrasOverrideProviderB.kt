/*
 * Produces creation extras from the optional producer. If the producer is absent or returns null,
 * it falls back to the host activity's default extras.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FragmentExtrasOverrideProviderB(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity fallback uses requireActivity and throws IllegalStateException if the
        // fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
