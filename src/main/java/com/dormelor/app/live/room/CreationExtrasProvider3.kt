/*
 * Yields the CreationExtras for building a view model, preferring the producer's result and
 * otherwise falling back to the hosting activity's defaults.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider3(
    private val producer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) :
    Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        if (producer != null) {
            val withCreationCallback =
                producer.invoke()
            // A missing producer and a producer that returns null both fall through to the
            // activity defaults, so callers always receive extras.
            if (withCreationCallback != null) {
                return withCreationCallback
            }
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
