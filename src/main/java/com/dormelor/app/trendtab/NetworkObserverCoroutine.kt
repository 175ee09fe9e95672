/*
 * Collects the connection flow for the fragment's context and passes each emission to
 * NetworkStateCollector until the flow ends or the coroutine is cancelled.
 */
package com.dormelor.app.trendtab

import kotlinx.coroutines.CoroutineScope
import app.core.NetworkManager

class NetworkObserverCoroutine(private val content: FragmentTrendContent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NetworkManager.getOrCreate(content.requireContext()).connectionFlow
            .collect(NetworkStateCollector(content))
    }
}
