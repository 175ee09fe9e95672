/*
 * Exposes the activity's ViewModelStore through a function-type interface.
 */
package com.dormelor.app.live.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderC(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * Each call reads the activity's store.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
