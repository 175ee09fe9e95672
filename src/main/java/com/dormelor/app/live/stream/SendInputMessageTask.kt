/*
 * Sends a chat message typed in the live room as a free or paid send. Pay types 1 to 3 count as
 * free when the profile's matching freePayChat counter is above zero. Otherwise the fragment's
 * prompt must approve the send first. The response then decides the toast: an error text, or a
 * success text picked by pay type and free status.
 */
package com.dormelor.app.live.stream

import app.res.StringIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.ResponseUtils

/**
 * =================================================================================
 * Helper Class: Handling Send Message Task (SendInputMessage)
 * =================================================================================
 */
internal class SendInputMessageTask(
    private val payType: Int,
    private val fragment: LiveStreamingUiFragment,
    private val text: String,
    private val mentions: List<User>
) {
    suspend fun run() {
        // Example: payType 2 with freePayChat.type2 = 3 gives true. A missing profile or counter
        // counts as 0, which gives false. Any other payType is never free.
        val isFreePayChat = when (payType) {
            1 -> (ProfileManager.requireInstance().getProfile()?.freePayChat?.type1 ?: 0) > 0
            2 -> (ProfileManager.requireInstance().getProfile()?.freePayChat?.type2 ?: 0) > 0
            3 -> (ProfileManager.requireInstance().getProfile()?.freePayChat?.type3 ?: 0) > 0
            else -> false
        }

        // A free send skips the prompt entirely. Otherwise the result of awaitPromptDelay decides,
        // and false stops here without sending.
        val canSend = isFreePayChat || LiveStreamingUiFragment.awaitPromptDelay(fragment, payType)
        if (!canSend) {
            return
        }

        // The text is trimmed before sending, and isFreePayChat is passed along with it.
        val resp = fragment.liveRoomViewModel.sendChat(
            text.trim(),
            mentions,
            payType,
            isFreePayChat
        )

        // A null response shows nothing. An error response goes through ResponseUtils.onFailure,
        // which supplies the toast text.
        if (resp != null && ResponseUtils.isError(resp)) {
            ResponseUtils.onFailure(resp, fragment.context?.resources) {
                showToast(fragment, it)
            }
        } else if (resp != null && resp.code == 0) {
            if (isFreePayChat) {
                when (payType) {
                    1 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_free_1)
                    2 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_free_2)
                    3 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_free_3)
                }
            } else {
                when (payType) {
                    1 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_1)
                    2 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_2)
                    3 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_3)
                }
            }
        }
    }

    private fun showToast(fragment: LiveStreamingUiFragment, msg: String) {
        fragment.showToast(msg)
    }
}
