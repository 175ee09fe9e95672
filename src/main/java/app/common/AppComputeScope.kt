/*
 * Supplies one single-thread coroutine dispatcher named _app_compute, created on first access and
 * reached as Dispatchers.computeScope, so work sent there runs one coroutine at a time.
 */
package app.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext

object AppComputeScope {

    private val computeScope: ExecutorCoroutineDispatcher by lazy { createComputeScope() }

    private fun createComputeScope(): ExecutorCoroutineDispatcher {
        return newSingleThreadContext("_app_compute")
    }

    val Dispatchers.computeScope: ExecutorCoroutineDispatcher
        get() = AppComputeScope.computeScope
}
