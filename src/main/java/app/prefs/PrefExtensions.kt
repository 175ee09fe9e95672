/*
 * Gives Activity, Context and Fragment a property that returns PrefStore.getInstance. The Fragment
 * version uses its context, else AppApplication.instanceOrNull(), and throws IllegalStateException
 * when both are null.
 */
package app.prefs

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.dormelor.app.core.AppApplication

val Activity.activityPrefs: PrefStore
    get() = PrefStore.getInstance(this)

val Context.contextPrefs: PrefStore
    get() = PrefStore.getInstance(this)

val Fragment.fragmentPrefs: PrefStore
    get() = PrefStore.getInstance(context ?: AppApplication.instanceOrNull() ?: throw IllegalStateException("Fragment context is null"))
