// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMConversation (vendor SDK not on any registry): public conversation wrapper
package com.bytedance.im.core.api.model;

import java.util.Map;
import com.bytedance.im.core.api.enums.BIMConversationType;
import com.bytedance.im.imcloud.model.Conversation;

public class BIMConversation {
    private final Conversation conversation;

    public BIMConversation(Conversation conversation) { this.conversation = conversation; }

    public Conversation getConversation() { return conversation; }
    public String getConversationID() { return conversation.getConversationId(); }
    public long getConversationShortID() { return conversation.getConversationShortID(); }
    public BIMConversationType getConversationType() { return BIMConversationType.getType(conversation.getConversationType()); }
    public boolean isOneChat() { return conversation.getConversationType() == BIMConversationType.BIM_CONVERSATION_TYPE_ONE_CHAT.getValue(); }
    public BIMMessage getLastMessage() { return conversation.getLastMessage() == null ? null : new BIMMessage(conversation.getLastMessage()); }
    public boolean isMute() { return conversation.isMute(); }
    public boolean isStickTop() { return conversation.isStickTop(); }
    public long getUnReadCount() { return conversation.getUnreadCount(); }
    public long getUpdatedTime() { return conversation.getUpdatedTime(); }
    public String getDraftText() { return conversation.getDraftContent(); }
    public String getName() { return conversation.getCoreInfo().getName(); }
    public String getPortraitURL() { return conversation.getCoreInfo().getIcon(); }
    public int getMemberCount() { return conversation.getMemberIds().size(); }
    /**
     * Always 0 here; no online count is tracked.
     */
    public int getOnLineMemberCount() { return 0; }
    public Map<String, String> getLocalExt() { return conversation.getLocalExt(); }

    /**
     * Equality and hash use only the conversation id, so wrappers of different Conversation
     * objects with one id compare equal.
     */
    @Override public boolean equals(Object o) { return o instanceof BIMConversation && ((BIMConversation) o).getConversationID().equals(getConversationID()); }
    @Override public int hashCode() { return getConversationID().hashCode(); }
}
