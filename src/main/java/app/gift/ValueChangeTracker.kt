/*
 * Calls callback with each new value for which checker(previous, new) is true; the first update
 * after creation or reset only stores the value.
 */
package app.gift

class ValueChangeTracker<T : Any>(
    private val checker: (T, T) -> Boolean,
    private val callback: (T) -> Unit
) {

    private var current: T? = null

    fun reset() {
        current = null
    }

    fun update(value: T) {
        current?.also {
            if (checker(it, value)) {
                callback(value)
            }
        }
        current = value
    }
}
