/*
 * Turns a conversation-list result plus an optional interactive notification into the message
 * list's full item set and hands it to the adapter.
 */
package com.dormelor.app.messager

import com.bytedance.im.core.api.enums.BIMConversationType
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMConversationListResult
import com.dormelor.app.data.model.InteractiveLatestNotifyData

internal suspend fun FragmentMessagerList.loadConversations(
    result: BIMConversationListResult?,
    data: InteractiveLatestNotifyData?
) {
    // A null result still lets the interactive entry show on its own.
    val dataList = if (result == null) {
        emptyList()
    } else {
        // Only one-to-one chats with members and a last message are kept; a null from the
        // user-info fill also yields an empty list.
        fillImUserInfo(
            result.conversationList
                .asSequence()
                .filter { filterConversation(it) }
                .filter { it.isOneChat() }
                .filter { it.hasLastMessage() }
                .map { it.toItem() }
                .toList()
        ) ?: emptyList()
    }

    // The interactive notification entry, if any, goes after the conversations
    val items = (dataList + data?.let {
        FragmentMessagerList.Item(interactiveData = it)
    }).filterNotNull()
    adapter.setItems(items)
}

private fun FragmentMessagerList.filterConversation(conversation: BIMConversation) =
    hasConversationMembers(conversation)

private fun BIMConversation.isOneChat() =
    conversationType == BIMConversationType.BIM_CONVERSATION_TYPE_ONE_CHAT

/**
 * A conversation whose last message, or the message inside it, is null is dropped.
 */
private fun BIMConversation.hasLastMessage() = lastMessage?.message != null

private fun BIMConversation.toItem() = FragmentMessagerList.Item(
    this, null, null
)
