/*
 * Adapts a Kotlin function to a LiveData Observer whose equality follows the wrapped function.
 */
package com.dormelor.app.live.stream

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Two adapters wrapping the same function are equal, so removing an observer matches by
     * function rather than by wrapper.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
