/*
 * Implements every callback of the conversation list listener as an empty method, so subclasses
 * override only the events they need.
 */
package app.common

import com.bytedance.im.core.api.interfaces.BIMConversationListListener
import com.bytedance.im.core.api.model.BIMConversation

open class ConversationListStub : BIMConversationListListener {
    override fun onNewConversation(conversation: MutableList<BIMConversation>?) {}
    override fun onConversationRead(conversationId: String?, readTime: Long) {}
    override fun onConversationDelete(conversation: MutableList<BIMConversation>?) {}
    override fun onConversationChanged(conversation: MutableList<BIMConversation>?) {}
}
