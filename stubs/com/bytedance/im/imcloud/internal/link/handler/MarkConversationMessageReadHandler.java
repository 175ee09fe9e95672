// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.MarkConversationMessageReadHandler (vendor SDK not on any registry): marks a conversation read up to an index in the local store
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.model.IMError;

public class MarkConversationMessageReadHandler {
    private final IRequestListener<Boolean> listener;

    public MarkConversationMessageReadHandler(IRequestListener<Boolean> listener) { this.listener = listener; }

    public void mark(long shortId, String conversationId, int conversationType, long maxIndex) {
        BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class)
                .markConversationReadWithIndex(conversationId, maxIndex, new BIMSimpleCallback() {
                    @Override
                    public void onSuccess() { listener.onSuccess(true); }

                    @Override
                    public void onFailed(BIMErrorCode code) { listener.onFailure(IMError.newBuilder().code(code.getValue()).build()); }
                });
    }
}
