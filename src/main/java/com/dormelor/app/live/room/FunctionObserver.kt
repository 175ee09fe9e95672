/*
 * Adapts a plain function into a LiveData Observer that passes every value to it. Equality and
 * hash go through the wrapped function, so two adapters around the same function count as one
 * observer.
 */
package com.dormelor.app.live.room

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
