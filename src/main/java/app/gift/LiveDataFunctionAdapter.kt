/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each change to it.
 */
package app.gift

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionAdapter<T>(private val function: Function1<T, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value as T)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
