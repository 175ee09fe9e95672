// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.ClearConversationMessageHandler (vendor SDK not on any registry): clears a conversation's messages in the local store
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.service.BIMMessageService;

public class ClearConversationMessageHandler {
    private final BIMSimpleCallback callback;

    public ClearConversationMessageHandler(BIMSimpleCallback callback) { this.callback = callback; }

    public void clear(BIMConversation conversation, boolean localDeviceOnly) {
        BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class).clearConversation(conversation.getConversationID());
        if (callback != null) callback.onSuccess();
    }
}
