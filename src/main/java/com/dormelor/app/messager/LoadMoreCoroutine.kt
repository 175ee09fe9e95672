/*
 * Appends a further page of conversations to the message list, using the same filters and item
 * mapping as the first load.
 */
package com.dormelor.app.messager

import com.bytedance.im.core.api.enums.BIMConversationType
import com.bytedance.im.core.api.model.BIMConversation

internal suspend fun FragmentMessagerList.loadMoreConversations(conversationList: List<BIMConversation>) {
    // Filters run in order: member check, one-to-one type, non-null last message, then mapping
    // each conversation to an item holding only it.
    val dataList = fillImUserInfo(
        conversationList
            .asSequence()
            .filter { filterConversation(it) }
            .filter { it.isOneChat() }
            .filter { it.hasLastMessage() }
            .map { it.toItem() }
            .toList()
    )

    // No interactive entry is added here; only the first load adds one.
    adapter.insertItems(dataList)
}

private fun FragmentMessagerList.filterConversation(conversation: BIMConversation) =
    hasConversationMembers(conversation)

private fun BIMConversation.isOneChat() =
    conversationType == BIMConversationType.BIM_CONVERSATION_TYPE_ONE_CHAT

private fun BIMConversation.hasLastMessage() = (lastMessage?.message != null)

private fun BIMConversation.toItem() = FragmentMessagerList.Item(
    this, null, null
)
