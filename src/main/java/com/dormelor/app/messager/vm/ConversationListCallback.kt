/*
 * Turns the IM SDK's conversation-list callback into a resumption of a suspended coroutine.
 * Success and failure both resume normally, as a Result.
 */
package com.dormelor.app.messager.vm

import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.model.BIMConversationListResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConversationListCallback(
    private val continuation: Continuation<Result<BIMConversationListResult>>,
) : BIMResultCallback<BIMConversationListResult?>() {

    override fun onSuccess(result: BIMConversationListResult?) {
        // A null result throws here, inside the SDK's callback thread, instead of resuming.
        continuation.resume(Result.success(result!!))
    }

    override fun onFailed(errorCode: BIMErrorCode?) {
        // Only the error code's string form is kept, as the exception message.
        continuation.resume(Result.failure(Exception("$errorCode")))
    }
}
