/*
 * Asks the server to dissolve a mass-chat conversation, given by its short id, and reports true or
 * an error to the listener. dissolve builds and sends the request, and handleResponse runs later
 * with the reply.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.DissolveConversationRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

/**
 * 解散群
 */
public class DissolveLiveGroupHandler extends IMBaseHandler<Boolean> {

    public DissolveLiveGroupHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.DISSOLVE_CONVERSATION.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Only the request's own success flag is checked; the reply body is never inspected.
        return item != null && item.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        // The runnable runs on both paths, after the listener is called.
        if (isSuccess(item)) {
            callbackResult(true);
            runnable.run();
            return;
        }
        callbackError(item);
        runnable.run();
    }

    /**
     * 解散群
     *
     * @param conversationShortId
     */
    public void dissolve(long conversationShortId) {
        // The string id is the short id in decimal: 7123 becomes "7123". It is also passed to
        // sendRequest as an extra parameter.
        String conversationId = conversationShortId + "";

        DissolveConversationRequestBody body = new DissolveConversationRequestBody.Builder()
                .conversation_id(conversationId).conversation_short_id(conversationShortId).
                        conversation_type(IMEnum.ConversationType.MASS_CHAT)
                .build();

        RequestBody requestBody = new RequestBody.Builder().dissolve_conversation_body(body).build();
        sendRequest(0, requestBody, null, conversationId);
    }
}
