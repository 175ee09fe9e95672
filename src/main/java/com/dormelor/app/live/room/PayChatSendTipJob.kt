/*
 * Sends a paid chat message of type 1, 2 or 3 to the given users and reports the outcome. run
 * first checks whether the profile has free quota for that type. It asks for confirmation only
 * when the send is not free, then sends through the room ViewModel. Finally it shows either the
 * failure message or a success toast chosen by type and by whether the send was free.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import app.res.StringIds

internal class PayChatSendTipJob(
    private val type: Int,
    private val fragment: LiveUIFragment,
    private val feedId: String,
    private val users: List<User>,
) {
    suspend fun run() {
        // 检查是否有免费私聊权益
        val profile = ProfileManager.requireInstance().getProfile()
        // Each type has its own quota counter. A missing profile or counter counts as 0, and any
        // other type is never free. For example, type 2 with type2 = 3 is free, and type 4 is not.
        val hasFreeQuota = when (type) {
            1 -> (profile?.freePayChat?.type1 ?: 0) > 0
            2 -> (profile?.freePayChat?.type2 ?: 0) > 0
            3 -> (profile?.freePayChat?.type3 ?: 0) > 0
            else -> false
        }
        val isFree = hasFreeQuota

        // Free sends skip the confirmation. A declined confirmation ends the job before anything
        // is sent.
        if (!isFree && !fragment.confirmPaidMessage(type)) return
        val roomViewModel = fragment.liveViewModel

        val resp = roomViewModel.sendChat(feedId, users, type, isFree)
        // A null response matches neither branch, so nothing is shown. A non-success response is
        // reported through ResponseUtils using the fragment's resources, which may be null when it
        // is detached.
        if (resp != null && !resp.isSuccess()) {
            ResponseUtils.onFailure(resp, fragment.context?.resources) { message ->
                showTip(fragment, message)
            }
        } else if (resp?.code == 0) {
            // 发送成功
            if (isFree) {
                // Only free sends call input.reselectPayChat for this type, and they do so before
                // the free success toast.
                fragment.input.reselectPayChat(type)
                when (type) {
                    1 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_free_1)
                    2 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_free_2)
                    3 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_free_3)
                }
            } else {
                // Types outside 1 to 3 get no toast.
                when (type) {
                    1 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_1)
                    2 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_2)
                    3 -> fragment.showToastRes(StringIds.tip_pay_chat_send_success_3)
                }
            }
        }
    }

    private fun showTip(fragment: LiveUIFragment, message: String) {
        fragment.showToast(message)
    }
}
