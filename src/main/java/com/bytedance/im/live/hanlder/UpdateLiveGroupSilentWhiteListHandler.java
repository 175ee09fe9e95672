/*
 * Applies one white-list update action to a set of members of a mass-chat conversation in a single
 * batch request and reports a Boolean result. updateWhiteList sends numeric ids in user_ids and
 * any string ids as a Gson JSON array under the ext key "s:UserIds". Success depends only on the
 * request succeeding and a response body arriving; otherwise the listener gets an IMError built
 * from the request.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.BatchUpdateBlockConversationWhiteMemberListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.updateBlockConversationWhiteMemberListAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class UpdateLiveGroupSilentWhiteListHandler extends IMBaseHandler<Boolean> {
    public UpdateLiveGroupSilentWhiteListHandler(IRequestListener<Boolean> requestListener) {
        super(IMCMD.BATCH_UPDATE_BLOCK_CONVERSATION_WHITE_MEMBER_LIST.getValue(), requestListener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        // No field of the returned body is inspected, so any successful request that returns a
        // body reports true.
        if (isSuccess(requestItem)) {
            callbackResult(true);
        } else {
            callbackError(IMError.from(requestItem));
        }
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null && requestItem.isSuccess() && requestItem.getResponse() != null &&
                requestItem.getResponse().body != null;
    }

    public void updateWhiteList(long convShortId, List<Long> userIds, List<String> userIdStrList,
                                updateBlockConversationWhiteMemberListAction action) {
        // A null list becomes an empty one so user_ids is never null, which lets a call carry only
        // string ids.
        if (userIds == null) {
            userIds = new ArrayList<>();
        }
        Map<String, String> ext = new HashMap<>();
        // For example ["u1","u2"] is stored as the JSON text ["u1","u2"]; a null or empty list
        // adds no "s:UserIds" key.
        if (userIdStrList != null && !userIdStrList.isEmpty()) {
            Gson serializer = new Gson();
            ext.put("s:UserIds", serializer.toJson(userIdStrList));
        }
        // The update action passes through unchanged, and the conversation type is always
        // MASS_CHAT.
        BatchUpdateBlockConversationWhiteMemberListRequestBody body = new BatchUpdateBlockConversationWhiteMemberListRequestBody.Builder()
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .conv_short_id(convShortId)
                .user_ids(userIds)
                .update_action(action)
                .ext(ext)
                .build();
        sendRequest(new RequestBody.Builder().batch_update_block_conversation_white_member_list_request_body(body).build());
    }
}
