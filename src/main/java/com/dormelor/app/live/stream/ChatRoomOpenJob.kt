/*
 * Fetches IM info for a numeric id and, on success, opens a chat room dialog over the live
 * fragment; failed calls show nothing.
 */
package com.dormelor.app.live.stream

import app.common.safeApiCall
import com.dormelor.app.messager.FragmentChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

class ChatRoomOpenJob(private val fragment: LiveStreamingUiFragment, private val numId: String) {
    suspend fun run() {
        val result = safeApiCall { ImUserInfoFetchJob(numId).fetch() }
        if (result.isSuccess()) {
            val resp = result.data()
            // The chat counts as a system notice only when ext holds "sys:notice" equal to "1"; a
            // missing key means not a notice.
            val chatInfo = ChatRoomViewModel.ChatRoomInfo(
                resp.userWithNickname,
                resp.ext["sys:notice"] == "1"
            )
            FragmentChatRoom.newInstance(chatInfo).show(fragment.childFragmentManager, "chat_room")
        }
    }
}
