/*
 * Wraps one private SharedPreferences file named after the package and routes typed get and set
 * through each PrefKey's readValue and writeValue. remove and removeAll work by raw key name, and
 * removeAll batches its removals into one edit.
 */
package app.prefs

import android.content.Context
import androidx.core.content.edit
import java.lang.ref.WeakReference

class PrefStore(context: Context) {

    private val preferences = context.getSharedPreferences(
        "${context.packageName}_preferences", Context.MODE_PRIVATE
    )

    operator fun <T> get(key: PrefKey<T>, defaultValue: T): T {
        return key.readValue(preferences, defaultValue)
    }

    operator fun <T> set(key: PrefKey<T>, value: T) {
        key.writeValue(preferences, value)
    }

    fun remove(key: PrefKey<*>) {
        preferences.edit { remove(key.key) }
    }

    fun removeAll(keys: Collection<PrefKey<*>>) {
        preferences.edit { for (key in keys) remove(key.key) }
    }

    companion object {

        private var instanceRef: WeakReference<PrefStore>? = null

        /**
         * Reuses the store only while the weak reference still holds it; otherwise it builds one
         * from the given context. The store keeps no reference to that context.
         */
        fun getInstance(context: Context): PrefStore {
            return instanceRef?.get() ?: PrefStore(
                context
            ).also { instanceRef = WeakReference(it) }
        }

    }

}
