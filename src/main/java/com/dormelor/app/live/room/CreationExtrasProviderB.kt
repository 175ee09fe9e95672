/*
 * Acts as a creation-extras function, returning the supplied producer's extras or else the
 * activity's defaults.
 */
package com.dormelor.app.live.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderB(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Evaluated on every call, not cached.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
