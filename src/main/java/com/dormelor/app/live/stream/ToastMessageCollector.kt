/*
 * Shows each string emitted by the collected flow as a toast on the fragment.
 */
package com.dormelor.app.live.stream

import kotlinx.coroutines.flow.FlowCollector

/**
 * =================================================================================
 * Helper Class: Handling Toast Message Collection Task
 * =================================================================================
 */
internal class ToastMessageCollector(private val fragment: LiveStreamingUiFragment) :
    FlowCollector<String> {
    /**
     * Each emitted string goes straight to a toast, with no filtering or deduplication.
     */
    override suspend fun emit(value: String) {
        showMessage(value)
    }

    private fun showMessage(it: String) {
        fragment.showToast(it)
    }
}
