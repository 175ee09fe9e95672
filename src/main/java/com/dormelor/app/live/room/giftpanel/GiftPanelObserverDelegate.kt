/*
 * Adapts a Kotlin function into a LiveData Observer and exposes that function as its identity, so
 * two wrappers around the same function compare equal.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class GiftPanelObserverDelegate(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val isObserver = other is Observer<*>
        val isFunctionAdapter = other is FunctionAdapter
        // Equality requires the other object to be both an Observer and a FunctionAdapter with an
        // equal delegate. hashCode uses the same delegate, which keeps the two consistent.
        return isObserver && isFunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
