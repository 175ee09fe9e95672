/*
 * Wraps a plain function as a LiveData Observer and compares observers by their wrapped function,
 * so the same lambda counts as one observer. Both equals and hashCode use that delegate, so the
 * two stay consistent.
 */
package com.dormelor.app.adm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(o: Any?): Boolean {
        if (o is Observer<*> && o is FunctionAdapter) {
            return getFunctionDelegate() == o.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
