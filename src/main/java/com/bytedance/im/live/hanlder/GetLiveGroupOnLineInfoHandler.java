/*
 * Looks up, for given users of one mass-chat conversation, whether each one is in the
 * conversation, along with their member details. get stores the conversation short id in a field,
 * builds the request from numeric ids and JSON-encoded string ids, and sends it. handleResponse
 * later reads that field to label each result. Because the field is shared, one handler should
 * serve one query at a time: a second get would overwrite the id used for the first reply.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.GetMassConversationMemberInfoRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MemberInfo;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.live.api.model.BIMLiveMemberOnlineInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * 查询群成员的在线状态
 */
public class GetLiveGroupOnLineInfoHandler extends IMBaseHandler<List<BIMLiveMemberOnlineInfo>> {

    private static final String TAG = "GetLiveGroupOnLineInfoHandler";
    /**
     * Set by get just before sending and read by handleResponse; it stays 0 until get has sent a
     * request.
     */
    private long conversationShortId;

    public GetLiveGroupOnLineInfoHandler(IRequestListener<List<BIMLiveMemberOnlineInfo>> listener) {
        super(IMCMD.GET_MASS_CONVERSATION_MEMBER_INFO.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A reply counts as successful once it has a member_info_response_body, even if that
        // body's member map is null or empty.
        return item != null && item.isSuccess() && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.member_info_response_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        if (isSuccess(item)) {
            Map<Long, MemberInfo> memberInfoMap = item.getResponse().body.member_info_response_body.member_infos;
            List<BIMLiveMemberOnlineInfo> liveOnlineInfos = new ArrayList<>();
            if (memberInfoMap != null) {
                for (Map.Entry<Long, MemberInfo> infoEntry : memberInfoMap.entrySet()) {
                    MemberInfo memberInfo = infoEntry.getValue();
                    // Null entries are skipped. Each remaining entry becomes one
                    // BIMLiveMemberOnlineInfo tagged with the stored short id.
                    if (memberInfo != null) {
                        Member member = ConvertUtils.convert("" + conversationShortId, memberInfo.participant);
                        BIMLiveMemberOnlineInfo onlineInfo = new BIMLiveMemberOnlineInfo(conversationShortId,
                                memberInfo.is_in_conversation, memberInfo.user_id, memberInfo.create_time, memberInfo.ping_time, new BIMMember(member));
                        liveOnlineInfos.add(onlineInfo);
                    }
                }
            }

            // An empty result, such as a null map or one holding only null values, is reported as
            // an error rather than as an empty list.
            if (!liveOnlineInfos.isEmpty()) {
                callbackResult(liveOnlineInfos);
            } else {
                callbackError(IMError.from(item));
            }
        } else {
            callbackError(IMError.from(item));
        }
        runnable.run();
    }

    public void get(long conversationShortId, List<Long> uidList, List<String> uidStrList) {
        // If both id lists are null or empty, nothing is sent and this call produces no listener
        // callback.
        if (Lists.isEmpty(uidList) && Lists.isEmpty(uidStrList)) {
            IMLog.i(TAG, "uidList and uidStrList is null!");
            return;
        }
        // A null numeric list is replaced with an empty one, so user_id still gets a list when
        // only string ids are supplied.
        if (uidList == null) {
            uidList = new ArrayList<>();
        }

        Map<String, String> extNoLog = new HashMap<>();
        if (uidStrList != null && !uidStrList.isEmpty()) {
            // String ids travel as one JSON array text under "s:UserId", e.g. ["u1","u2"]. The key
            // is left out when there are no string ids.
            String uidStrListStr = new Gson().toJson(uidStrList);
            extNoLog.put("s:UserId", uidStrListStr);
        }

        this.conversationShortId = conversationShortId;
        GetMassConversationMemberInfoRequestBody body = new GetMassConversationMemberInfoRequestBody.Builder()
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .user_id(uidList)
                .ext(extNoLog)
                .build();
        RequestBody requestBody = new RequestBody.Builder().mass_conversation_member_info(body).build();
        sendRequest(requestBody);
    }
}
