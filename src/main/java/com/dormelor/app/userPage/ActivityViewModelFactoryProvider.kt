/*
 * Defers reading the activity's default view-model factory until invoked, so the lookup happens at
 * call time rather than at construction.
 */
package com.dormelor.app.userPage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
