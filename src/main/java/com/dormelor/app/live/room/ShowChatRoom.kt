/*
 * Looks up IM info for a numeric id and, if the response succeeds, opens a chat room dialog for
 * that user.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.messager.FragmentChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import app.common.safeApiCall
import com.dormelor.app.data.model.ResponseUtils

suspend fun LiveUIFragment.showChatRoom(numId: String) {
    val response = safeApiCall {
        ApiClient.service.getImInfoByNumId(numId)
    }

    // A failed response is dropped, with no dialog and no error shown.
    if (ResponseUtils.isSuccess(response)) {
        val imInfo = ResponseUtils.data(response)
        val fragment = FragmentChatRoom.newInstance(
            ChatRoomViewModel.ChatRoomInfo(
                imInfo.userWithNickname,
                imInfo.isNotice
            )
        )
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        fragment.show(childFragmentManager, "chat_room")
    }
}
