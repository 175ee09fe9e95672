/*
 * Sets one role for a batch of members in a mass-chat conversation and reports true or an error.
 * changeRole builds and sends the request. handleResponse treats the call as successful only when
 * the reply lists no failed participants.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantRequestBody;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantResponseBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateConversationParticipantResult;
import com.bytedance.im.imcloud.utils.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Desc: 批量修改多人成员信息
 */
public class UpdateLiveGroupBatchMemberHandler extends IMBaseHandler<Boolean> {

    public UpdateLiveGroupBatchMemberHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.BATCH_UPDATE_CONVERSATION_PARTICIPANT.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * The same role value is applied to every listed member, whether the member is given by
     * numeric id or by string id.
     */
    public void changeRole(long conversationShortId, List<Long> participantList, List<String> participantStrList, int role) {
        // conversation_id is the decimal text of the short id: 42 gives "42".
        String conversationId = conversationShortId + "";
        BatchUpdateConversationParticipantRequestBody.Builder builder = new BatchUpdateConversationParticipantRequestBody.Builder()
                .conversation_id(conversationId).conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue()).role(role);
        if (!Lists.isEmpty(participantList)) {
            builder.participants(participantList);
        }
        // String ids go as one JSON array text under "s:Participants" in ext; a null or empty list
        // is omitted, like the numeric list above.
        if (!Lists.isEmpty(participantStrList)) {
            Map<String, String> ext = new HashMap<>();
            String participantStrListStr = new Gson().toJson(participantStrList);
            ext.put("s:Participants", participantStrListStr);
            builder.ext(ext);
        }

        RequestBody requestBody = new RequestBody.Builder().batch_update_conversation_participant_body(builder.build()).build();
        sendRequest(requestBody);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Only checks that a batch body is present; per-member outcomes are judged in
        // handleResponse.
        return item != null && item.isSuccess() && item.getResponse().body != null
                && item.getResponse().body.batch_update_conversation_participant_body != null;
    }


    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            BatchUpdateConversationParticipantResponseBody body = item.getResponse().body.batch_update_conversation_participant_body;
            List<UpdateConversationParticipantResult> successParticipants = body.success_participants;
            List<Long> failedParticipants = body.failed_participants;
            // A null or empty failed list means success. A single failed id makes the whole batch
            // an error, even if other members succeeded.
            if (failedParticipants == null || failedParticipants.isEmpty()) {
                callbackResult(true);
            } else {
                callbackError(item);
            }
        } else {
            callbackError(item);
        }
    }
}
