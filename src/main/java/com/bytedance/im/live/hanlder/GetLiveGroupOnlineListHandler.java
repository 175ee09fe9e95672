/*
 * Fetches one page of the currently online members of a mass-chat conversation and returns them
 * with paging data. load builds a request from the short id, cursor and limit, plus a mark type in
 * one overload. It sends the short id and cursor as extra parameters. handleResponse reads the
 * short id back from those parameters to convert the member list.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationOnlineParticipantsRequestBody;
import com.bytedance.im.imcloud.proto.ConversationOnlineParticipantsResponseBody;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.List;

/**
 * Desc: 查询多人在线列表
 */
public class GetLiveGroupOnlineListHandler extends IMBaseHandler<BIMLiveMemberListResult> {

    public GetLiveGroupOnlineListHandler(IRequestListener<BIMLiveMemberListResult> listener) {
        super(IMCMD.CONVERSATION_ONLINE_PARTICIPANTS.getValue(), listener);
    }

    /**
     * Sets the command but no listener.
     */
    public GetLiveGroupOnlineListHandler(int cmd) {
        super(cmd);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Requires a non-null online_participants list; an empty list still counts as success.
        return item != null && item.isSuccess() && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.conversation_online_participants != null
                && item.getResponse().body.conversation_online_participants.online_participants != null
                ;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (item.isSuccess() && isSuccess(item)) {
            ConversationOnlineParticipantsResponseBody body = item.getResponse().body.conversation_online_participants;
            // getParams()[0] is the short id that load passed to sendRequest, boxed to Long; it is
            // turned into a string for member conversion.
            List<Member> list = ConvertUtils.convert("" + (Long) item.getParams()[0], body.online_participants);
            // has_more and next_cursor are copied from the reply so the caller can request further
            // pages.
            BIMLiveMemberListResult result = new BIMLiveMemberListResult(BIMLiveUtils.wrapperMember(list), body.has_more, body.next_cursor);
            callbackResult(result);
        } else {
            callbackError(item);
        }
        runnable.run();
    }

    /**
     * 查询多人在线
     *
     * @param conversationShortId
     * @param cursor
     * @param limit
     * @return
     */
    public long load(long conversationShortId, long cursor, long limit) {
        // Any cursor at or below zero is sent as 0; for example, -5 becomes 0.
        if (cursor <= 0L) {
            cursor = 0L;
        }
        ConversationOnlineParticipantsRequestBody body = new ConversationOnlineParticipantsRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .conv_type(ConversationType.MASS_CHAT.getValue()).limit(limit)
                .cursor(cursor).build();
        RequestBody requestBody = new RequestBody.Builder().conversation_online_participants(body).build();
        // The short id must stay the first extra parameter, because handleResponse reads it from
        // that position; the clamped cursor follows it.
        return sendRequest(0, requestBody, null, conversationShortId, cursor);
    }

    /**
     * Same as the overload above, except that mark_type is also set on the request.
     */
    public long load(long conversationShortId, long cursor, long limit, String markType) {
        if (cursor <= 0L) {
            cursor = 0L;
        }
        ConversationOnlineParticipantsRequestBody body = new ConversationOnlineParticipantsRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .conv_type(ConversationType.MASS_CHAT.getValue()).limit(limit)
                .cursor(cursor).mark_type(markType).build();
        RequestBody requestBody = new RequestBody.Builder().conversation_online_participants(body).build();
        return sendRequest(0, requestBody, null, conversationShortId, cursor);
    }
}
