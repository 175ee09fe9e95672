/*
 * Gives the activity's view-model store on each invocation, read at call time rather than
 * construction.
 */
package com.dormelor.app.userPage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
