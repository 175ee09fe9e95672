/*
 * Returns the activity's ViewModelStore on each call, so the store is read only when it is needed.
 */
package com.dormelor.app.adm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
