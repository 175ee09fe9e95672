/*
 * Runs a handler for elements that were never delivered and routes its failures.
 * onCancellationHandler wraps callUndeliveredHandler in a lambda that ignores the cause.
 * callUndeliveredHandler calls invokeHandler and passes any resulting UndeliveredElementException,
 * with the context, to k0_2.a.
 */
package coroutines.dispatch

import ek.a_2
import el.k0_2
import kotlin.coroutines.CoroutineContext

object UndeliveredElementHandler {
    @JvmStatic
    fun <E> onCancellationHandler(handler: (E) -> Unit, element: E, context: CoroutineContext): (Throwable) -> Unit {
        return { cause: Throwable ->
            callUndeliveredHandler(handler, element, context)
        }
    }

    @JvmStatic
    fun <E> callUndeliveredHandler(handler: (E) -> Unit, element: E, context: CoroutineContext) {
        invokeHandler(handler, element, null)?.apply {
            k0_2.a(context, this)
        }
    }

    @JvmStatic
    fun <E> invokeHandler(
        handler: (E) -> Unit, element: E,
        exception: UndeliveredElementException? = null,
    ): UndeliveredElementException? {
        try {
            handler(element)
            return exception
        } catch (e: Throwable) {
            // A new exception wraps the failure when there is no earlier one, or when the handler
            // threw that exception's own cause; otherwise the failure is attached to the existing
            // exception through a_2.a.
            if (exception == null || exception.cause === e) return UndeliveredElementException(
                "Exception in undelivered element handler for $element",
                e
            )
            a_2.a(exception, e)
            return exception
        }
    }
}
