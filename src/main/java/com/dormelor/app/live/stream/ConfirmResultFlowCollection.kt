/*
 * Suspends collecting confirm results; ConfirmResultCollector dismisses the fragment or resets
 * that user's row per result.
 */
package com.dormelor.app.live.stream

internal class ConfirmResultFlowCollection(private val fragment: PkMatchingFragment) {
    suspend operator fun invoke() {
        this.fragment.streamViewModel().confirmResultEvents.collect(ConfirmResultCollector(this.fragment))
    }
}
