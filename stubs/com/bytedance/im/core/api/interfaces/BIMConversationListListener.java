// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMConversationListListener (vendor SDK not on any registry): conversation list listener
package com.bytedance.im.core.api.interfaces;

import java.util.List;
import com.bytedance.im.core.api.model.BIMConversation;

public interface BIMConversationListListener {
    void onNewConversation(List<BIMConversation> conversationList);
    void onConversationChanged(List<BIMConversation> conversationList);
    void onConversationDelete(List<BIMConversation> conversationList);
    void onConversationRead(String conversationId, long readTime);
    default void onTotalUnreadMessageCountChanged(int totalUnreadCount) {}
}
