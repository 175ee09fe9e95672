/*
 * Supplies view-model creation extras lazily: the producer's result when a producer exists and
 * returns non-null, otherwise the activity's default extras.
 */
package com.dormelor.app.userPage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasFallbackProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
