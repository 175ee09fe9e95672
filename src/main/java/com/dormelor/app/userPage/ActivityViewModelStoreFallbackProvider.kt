/*
 * Returns the activity's view-model store when invoked, deferring the lookup until the store is
 * actually needed.
 */
package com.dormelor.app.userPage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreFallbackProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
