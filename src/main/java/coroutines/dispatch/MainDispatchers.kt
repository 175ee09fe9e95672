/*
 * Creates a Main dispatcher from a factory and fails when none exists. dispatchSafely calls the
 * factory with the candidate list and sends any failure to handleException. handleException
 * rethrows the cause, or, when there is none, calls throwMissingMain, which throws
 * IllegalStateException.
 */
package coroutines.dispatch

import el.l2_2

object MainDispatchers {
    // Rethrows the given cause, or reports that no Main dispatcher is available.
    @JvmStatic
    fun handleException(e: Throwable? = null, s: String? = null): MissingMainDispatcher {
        if (e != null) {
            throw e
        } else {
            throwMissingMain()
        }
    }

    @JvmStatic
    fun isMissingMainDispatcher(dispatcher: l2_2): Boolean {
        return dispatcher.r() is MissingMainDispatcher
    }

    @JvmStatic
    fun dispatchSafely(factory: DispatcherFactory, list: List<DispatcherFactory>): l2_2 {
        try {
            return factory.create(list)
        } catch (e: Throwable) {
            // handleException throws on both of its paths, so this catch never returns a
            // dispatcher and the factory's exception propagates to the caller.
            return handleException(e, factory.hint())
        }
    }

    @JvmStatic
    fun throwMissingMain(): Nothing {
        throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
