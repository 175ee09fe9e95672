/*
 * Removes members from a mass-chat conversation and reports true or an error to the listener.
 * remove builds the request from numeric and string user ids and sends it. handleResponse checks
 * that the reply status is OP_SUCCEED.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.ConversationRemoveParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.utils.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Desc: 移除群成员
 */
public class RemoveLiveGroupHandler extends IMBaseHandler<Boolean> {

    public RemoveLiveGroupHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.REMOVE_CONVERSATION_PARTICIPANTS.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Success needs the request to succeed and the remove body's status to equal OP_SUCCEED;
        // no member list in the reply is checked.
        return item != null && item.isSuccess()
                && item.getResponse().body != null
                && item.getResponse().body.conversation_remove_participants_body != null
                && item.getResponse().body.conversation_remove_participants_body.status != null
                && item.getResponse().body.conversation_remove_participants_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                ;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            callbackResult(true);
        } else {
            callbackError(item);
        }
    }

    /**
     * 移除群成员
     *
     * @param conversationShortId
     * @param participantsList
     * @param participantUidStrList
     * @return
     */
    public long remove(long conversationShortId, List<Long> participantsList, List<String> participantUidStrList) {
        String conversationId = conversationShortId + "";

        // conversation_id is the short id as decimal text, so both id fields name the same
        // conversation.
        ConversationRemoveParticipantsRequestBody.Builder builder = new ConversationRemoveParticipantsRequestBody.Builder().conversation_id(conversationId).conversation_short_id(conversationShortId).conversation_type(IMEnum.ConversationType.MASS_CHAT);
        // Either list may be null or empty and is then left out; when both are given, both are
        // sent.
        if (!Lists.isEmpty(participantsList)) {
            builder.participants(participantsList);
        }
        if (!Lists.isEmpty(participantUidStrList)) {
            // String ids are sent as one JSON array text under "s:Participants" in ext, e.g.
            // ["a","b"].
            String participantUidStrListStr = new Gson().toJson(participantUidStrList);
            Map<String, String> ext = new HashMap<>();
            ext.put("s:Participants", participantUidStrListStr);
            builder.ext(ext);
        }
        ConversationRemoveParticipantsRequestBody body = builder.build();
        RequestBody requestBody = new RequestBody.Builder().conversation_remove_participants_body(body).build();
        // The short id and the numeric list, which may be null, are passed as extra request
        // parameters.
        return sendRequest(0, requestBody, null, conversationShortId, participantsList);
    }
}
