/*
 * For each user emitted, dismisses the dialogs in the child fragment manager first, then passes
 * the user to onUserCardRequested.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserFlowCollector(
    private val fragment: LiveStreamingUiFragment
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        val dispatcher = fragment.childFragmentManager
        fragment.dismissAllDialogs(dispatcher)
        fragment.onUserCardRequested(value)
    }
}
