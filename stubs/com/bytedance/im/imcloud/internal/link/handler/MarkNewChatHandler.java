// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.MarkNewChatHandler (vendor SDK not on any registry): flags a conversation as a new chat in its local ext
package com.bytedance.im.imcloud.internal.link.handler;

import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.model.IMError;

public class MarkNewChatHandler {
    private final IRequestListener<Boolean> listener;

    public MarkNewChatHandler(IRequestListener<Boolean> listener) { this.listener = listener; }

    public void mark(String conversationId, long shortId, int conversationType, boolean markSystem) {
        Map<String, String> ext = new HashMap<>();
        ext.put(markSystem ? "new_chat_system" : "new_chat", "1");
        BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class)
                .setConversationLocalExt(conversationId, ext, new BIMResultCallback<BIMConversation>() {
                    @Override
                    public void onSuccess(BIMConversation c) { listener.onSuccess(true); }

                    @Override
                    public void onFailed(BIMErrorCode code) { listener.onFailure(IMError.newBuilder().code(code.getValue()).build()); }
                });
    }
}
