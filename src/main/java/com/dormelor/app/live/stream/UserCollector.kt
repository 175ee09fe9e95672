/*
 * Forwards each User emitted by a collected flow to the fragment's user card handler.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.User
import kotlinx.coroutines.flow.FlowCollector

class UserCollector(
    private val fragment: LiveStreamingUiFragment
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        fragment.onUserCardRequested(value)
    }
}
