/*
 * Sends a request that sets the block state of members in a mass-chat conversation and reports a
 * Boolean result to the listener. doRequest gives every listed user the same expiry: numeric ids
 * go into block_time, and string ids are serialized with Gson into the ext entry "s:BlockTime".
 * handleResponse reports true only when the response's block body carries no failed_members list,
 * and any other outcome goes to callbackError.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.BlockAction;
import com.bytedance.im.imcloud.proto.BlockMembersRequestBody;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class UpdateLiveGroupBlockListHandler extends IMBaseHandler<Boolean> {
    public UpdateLiveGroupBlockListHandler(IRequestListener<Boolean> requestListener) {
        super(IMCMD.BLOCK_MEMBERS.getValue(), requestListener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem requestItem, Runnable runnable) {
        if (isSuccess(requestItem)) {
            // isSuccess has already proven the body chain non-null here; the result is false
            // whenever failed_members is present at all, even as an empty list, because only null
            // counts as full success.
            callbackResult(requestItem.getResponse().body.block_members_body.failed_members != null ? false : true);
        } else {
            callbackError(requestItem);
        }
    }

    public void doRequest(long conversationShortId, List<Long> userIds, List<String> userIdStr, long expireMs, BlockAction blockAction, BlockStatus blockStatus) {
        // Each numeric id maps to the same expireMs, duplicate ids collapse into one entry, and a
        // null list leaves the map empty rather than null.
        Map<Long, Long> blockTime = new HashMap<>();
        if (userIds != null) {
            for (long uid : userIds) {
                blockTime.put(uid, expireMs);
            }
        }
        Map<String,String> context = new HashMap<>();
        Map<String, Long> tmp = new HashMap<>();
        // String ids travel apart from numeric ones; for example ids "a" and "b" with expireMs
        // 60000 become the JSON {"a":60000,"b":60000}.
        if (userIdStr != null && !userIdStr.isEmpty()) {
            for (String s : userIdStr) {
                tmp.put(s, expireMs);
            }
        }
        // The "s:BlockTime" key is added only when at least one string id was given, so ext stays
        // empty otherwise.
        if (!tmp.isEmpty()) {
            Gson jsonSerializer = new Gson();
            context.put("s:BlockTime", jsonSerializer.toJson(tmp));
        }
        // The conversation id is the short id as decimal text (123 becomes "123"), and the type is
        // always MASS_CHAT.
        BlockMembersRequestBody.Builder builder = new BlockMembersRequestBody.Builder()
                .block_status(blockStatus)
                .block_time(blockTime)
                .conv_short_id(conversationShortId)
                .conversation_id("" + conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .block_action(blockAction)
                .ext(context);
        sendRequest(new RequestBody.Builder().block_members_body(builder.build()).build());
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem != null && requestItem.isSuccess() && requestItem.getResponse() != null && requestItem.getResponse().body != null &&
                requestItem.getResponse().body.block_members_body != null;
    }
}
