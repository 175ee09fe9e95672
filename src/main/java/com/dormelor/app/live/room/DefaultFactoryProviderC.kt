/*
 * Exposes the activity's default ViewModel factory through a function-type interface.
 */
package com.dormelor.app.live.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProviderC(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Not cached; each call reads the activity.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
