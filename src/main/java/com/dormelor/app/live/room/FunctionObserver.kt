package com.dormelor.app.live.room

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
