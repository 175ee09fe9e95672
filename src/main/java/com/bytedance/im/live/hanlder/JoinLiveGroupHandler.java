/*
 * Adds a member to a mass-chat conversation and returns the joined conversation with its latest
 * message index. join either adds the current user by numeric id or, given a MemberUpdateInfo,
 * adds a full participant record with alias, avatar and extra fields. handleResponse reports
 * success only when the server status is OP_SUCCEED and no participant failed.
 */
package com.bytedance.im.live.hanlder;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationAddParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.ConversationAddParticipantsResponseBody;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Participant;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.MemberUpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 加入多人聊天
 */
public class JoinLiveGroupHandler extends IMBaseHandler<JoinLiveGroupHandler.JoinResult> {

    public JoinLiveGroupHandler(IRequestListener<JoinResult> listener) {
        super(IMCMD.ADD_CONVERSATION_PARTICIPANTS.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * The two short overloads default isDropReconnect to false and updateInfo to null,
     * respectively.
     */
    public long join(long conversationShortId, MemberUpdateInfo updateInfo) {
        return join(conversationShortId, false, updateInfo);
    }

    public long join(long conversationShortId, boolean isDropReconnect) {
        return join(conversationShortId, isDropReconnect, null);
    }

    public long join(long conversationShortId, boolean isDropReconnect, MemberUpdateInfo updateInfo) {
        // conversation_id is the decimal text of the short id: 9001 gives "9001".
        String conversationId = conversationShortId + "";

        ConversationAddParticipantsRequestBody.Builder builder = new ConversationAddParticipantsRequestBody.Builder().conversation_id(conversationId)
                .conversation_short_id(conversationShortId)
                .conversation_type(IMEnum.ConversationType.MASS_CHAT)
                .is_drop_reconnect(isDropReconnect);
        // Without updateInfo, only the current user's id is sent in participants; with it,
        // participant_member_infos is used instead, so exactly one of the two fields is set.
        if(updateInfo == null){
            List<Long> participants = new ArrayList<>();
            participants.add(BIMClient.getInstance().getCurrentUserID());
            builder.participants(participants);
        }else {
            List<Participant> participants = new ArrayList<>();
            // The ext is copied into a new map, so adding "s:UserId" does not change the map held
            // by updateInfo.
            Map<String, String> extMap = new HashMap<>();
            extMap.putAll(updateInfo.getExt());
            // The string uid is added only when the client uses string uids and the value is
            // non-empty.
            if(BIMClient.getInstance().isUseStringUid() && !TextUtils.isEmpty(updateInfo.getUidStr())){
                extMap.put("s:UserId",updateInfo.getUidStr());
            }

            participants.add(new Participant.Builder()
                    .alias(updateInfo.getAlias())
                    .avatar_url(updateInfo.getAvatarUrl())
                    .ext(extMap)
                    .user_id(updateInfo.getUid()).build());
            builder.participant_member_infos(participants);
        }
        ConversationAddParticipantsRequestBody body = builder.build();
        RequestBody requestBody = new RequestBody.Builder().conversation_add_participants_body(body).build();
        // The conversation id string is passed as an extra request parameter.
        return sendRequest(0, requestBody, null, conversationId);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Requires status OP_SUCCEED and a conversation in the add-participants body;
        // handleResponse checks item.isSuccess() before calling this.
        return item.getResponse().body != null
                        && item.getResponse().body.conversation_add_participants_body != null
                        && item.getResponse().body.conversation_add_participants_body.status != null
                        && item.getResponse().body.conversation_add_participants_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                        && item.getResponse().body.conversation_add_participants_body.conversation != null
                ;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (item.isSuccess() && isSuccess(item)) {
            ConversationAddParticipantsResponseBody body = item.getResponse().body.conversation_add_participants_body;
            // Any failed participant turns the whole call into an error, even though the server
            // status was OP_SUCCEED.
            if (body.failed_participants == null || body.failed_participants.isEmpty()) {
                // Converted with 0 for the first and last numeric arguments, unlike the create
                // handler, which passes the inbox type and the current time.
                Conversation conversation = ConvertUtils.convert(0, null, body.conversation, 0L);
                callbackResult(new JoinResult(
                        new BIMConversation(conversation),
                        body.now_last_conversation_index

                ), item);
            } else {
                callbackError(item);
            }
        } else {
            callbackError(item);
        }
        // The runnable runs after the listener on every path.
        runnable.run();
    }

    /**
     * Holds the wrapped conversation and the reply's now_last_conversation_index, exposed as
     * oldestIndexV2.
     */
    public static class JoinResult {

        private BIMConversation conversation;
        private long oldestIndexV2;

        public JoinResult(BIMConversation conversation, Long oldestIndexV2) {
            this.conversation = conversation;
            // A null index leaves the field at its default of 0.
            if (oldestIndexV2 != null) {
                this.oldestIndexV2 = oldestIndexV2;
            }
        }

        public BIMConversation getConversation() {
            return conversation;
        }

        public long getOldestIndexV2() {
            return oldestIndexV2;
        }
    }
}
