/*
 * Changes one core field of a mass-chat conversation per request (description, icon, name or
 * notice) and reports true on success. Each update method builds a
 * SetConversationCoreInfoRequestBody holding only its field, the matching is_*_set flag, an empty
 * ext map and the short id both as a number and as decimal text, then returns whatever sendRequest
 * returns. Alongside the body it passes a params array of the conversation id and a key such as
 * "s:desc", which handleResponse reads back. Success needs status OP_SUCCEED and a returned
 * conversation_core_info, and the supplied runnable runs after either callback.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SetConversationCoreInfoRequestBody;

import java.util.HashMap;
import java.util.Map;

public class UpdateLiveGroupCoreInfoHandler extends IMBaseHandler<Boolean>  {
    public UpdateLiveGroupCoreInfoHandler(IRequestListener<Boolean> requestListener) {
        super(IMCMD.SET_CONVERSATION_CORE_INFO.getValue(), requestListener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        // Params are the two-element array built by the update methods: index 0 is the
        // conversation id text and index 1 the field key, so a request must come from one of those
        // methods for these casts to hold.
        String conversationId = (String) requestItem.getParams()[0];
        String key = (String) requestItem.getParams()[1];
        if (requestItem.isSuccess() && isSuccess(requestItem)) {
            callbackResult(true);
        } else {
            callbackError(requestItem);
        }
        // The runnable runs on both the success and the error path, after the listener has been
        // called.
        runnable.run();
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        // The conditions short-circuit in order, so a missing body, missing core-info section or
        // null status yields false before the status is compared with the numeric value of
        // OP_SUCCEED.
        return requestItem != null && requestItem.isSuccess() && requestItem.getResponse().body != null &&
                requestItem.getResponse().body.set_conversation_core_info_body != null &&
                requestItem.getResponse().body.set_conversation_core_info_body.status != null &&
                requestItem.getResponse().body.set_conversation_core_info_body.status == ConversationOperationStatus.OP_SUCCEED.getValue() &&
                requestItem.getResponse().body.set_conversation_core_info_body.conversation_core_info != null;
    }

    /**
     * Only desc is filled, with is_desc_set raised beside it; the other core fields stay unset in
     * the builder.
     */
    public long updateDesc(long conversationShortId, String desc) {
        Map<String,String> context = new HashMap<>();
        String conversationId = conversationShortId + "";
        SetConversationCoreInfoRequestBody body = new SetConversationCoreInfoRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .desc(desc)
                .ext(context)
                .is_desc_set(true)
                .build();
        // The params array is what handleResponse reads back; for example short id 42 gives {"42",
        // "s:desc"}.
        long ret = sendRequest(0, new RequestBody.Builder().set_conversation_core_info_body(body).build(),
                null, new Object[]{conversationId, "s:desc"});
        return ret;
    }

    /**
     * Same pattern as updateDesc, but fills icon with is_icon_set and tags the request with the
     * key "s:icon".
     */
    public long updateIcon(long conversationShortId, String icon) {
        Map<String,String> context = new HashMap<>();
        String conversationId = conversationShortId + "";
        SetConversationCoreInfoRequestBody body = new SetConversationCoreInfoRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .icon(icon)
                .ext(context)
                .is_icon_set(true)
                .build();
        long ret = sendRequest(0, new RequestBody.Builder().set_conversation_core_info_body(body).build(),
                null, new Object[]{conversationId, "s:icon"});
        return ret;
    }

    /**
     * Same pattern as updateDesc, but fills name with is_name_set and tags the request with the
     * key "s:name".
     */
    public long updateName(long conversationShortId, String name) {
        Map<String,String> context = new HashMap<>();
        String conversationId = conversationShortId + "";
        SetConversationCoreInfoRequestBody body = new SetConversationCoreInfoRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .ext(context)
                .name(name)
                .is_name_set(true)
                .build();
        long ret = sendRequest(0, new RequestBody.Builder().set_conversation_core_info_body(body).build(),
                null, new Object[]{conversationId, "s:name"});
        return ret;
    }

    /**
     * Same pattern as updateDesc, but fills notice with is_notice_set and tags the request with
     * the key "s:notice".
     */
    public long updateNotice(long conversationShortId, String notice) {
        Map<String,String> context = new HashMap<>();
        String conversationId = conversationShortId + "";
        SetConversationCoreInfoRequestBody body = new SetConversationCoreInfoRequestBody.Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .notice(notice)
                .ext(context)
                .is_notice_set(true)
                .build();
        long ret = sendRequest(0, new RequestBody.Builder().set_conversation_core_info_body(body).build(),
                null, new Object[]{conversationId, "s:notice"});
        return ret;
    }
}
