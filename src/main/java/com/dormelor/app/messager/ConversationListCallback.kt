/*
 * Adapts the IM SDK's conversation-list callback to a coroutine continuation, so a suspending
 * caller gets the list or null.
 */
package com.dormelor.app.messager

import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.model.BIMConversationListResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.common.Logger2

// Resumes the continuation at most once, with null on failure
internal class ConversationListCallback(
    private val continuation: Continuation<BIMConversationListResult?>,
) : BIMResultCallback<BIMConversationListResult>() {
    /**
     * A continuation may be resumed only once and a second resume throws, so any later callback is
     * dropped.
     */
    private var completed = false
    override fun onSuccess(bimConversationListResult: BIMConversationListResult) {
        if (completed) return
        completed = true
        continuation.resume(bimConversationListResult)
    }

    override fun onFailed(error: BIMErrorCode) {
        if (completed) return
        Logger2.warn("FragmentMessagerList", "getConversationList error: $error")
        completed = true
        // Failure becomes null rather than an exception, so the caller must handle a missing
        // result.
        continuation.resume(null)
    }
}
