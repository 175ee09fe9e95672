/*
 * Supplies CreationExtras for view models, preferring a caller-given producer and falling back to
 * the activity's defaults.
 */
package com.dormelor.app.adm

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls through to the activity's default
        // extras.
        if (extrasProducer != null) {
            val invoked = extrasProducer.invoke()
            if (invoked != null) {
                return invoked
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
