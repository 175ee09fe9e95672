/*
 * Suspends collecting confirm notifications from the fragment's view model, dismissing the
 * fragment on each.
 */
package com.dormelor.app.live.stream

internal class ConfirmNotifyFlowCollection(private val fragment: PkMatchingFragment) {
    suspend operator fun invoke() {
        this.fragment.streamViewModel().confirmNotifyEvents.collect(ConfirmNotifyCollector(this.fragment))
    }
}
