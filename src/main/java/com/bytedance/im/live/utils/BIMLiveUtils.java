/*
 * Turns live-group protobuf message bodies and members into SDK models, and wraps Gson so that bad
 * JSON is logged and yields null instead of throwing.
 */
package com.bytedance.im.live.utils;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.live.api.enmus.BIMMessagePriority;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class BIMLiveUtils {
    private static final String TAG = "BIMLiveUtils";
    private static final Gson gson = new Gson();

    /**
     * The client message id and the priority come from the body's ext map, and ConvertUtils builds
     * the rest. The priority is parsed with Integer.parseInt, which throws NumberFormatException
     * out of convert for a non-numeric value.
     */
    public static BIMMessage convert(MessageBody messageBody) {
        String clientMessageId = null;
        if (messageBody.ext != null && messageBody.ext.containsKey("s:client_message_id")) {
            clientMessageId = messageBody.ext.get("s:client_message_id");
        }
        Message message = ConvertUtils.convert(clientMessageId, null, messageBody, false, true);
        BIMMessage bimMessage = new BIMMessage(message);
        if (messageBody.ext != null && messageBody.ext.containsKey("s:message_priority")) {
            String priority = messageBody.ext.get("s:message_priority");
            if (!TextUtils.isEmpty(priority)) {
                bimMessage.setPriority(BIMMessagePriority.getType(Integer.parseInt(priority)));
            }
        }
        return bimMessage;
    }

    /**
     * A null list gives an empty list, and the input order is kept.
     */
    public static List<BIMMessage> convertList(List<MessageBody> messageBodyList) {
        List<BIMMessage> messageList = new ArrayList<>();
        if (messageBodyList != null) {
            for (MessageBody messageBody : messageBodyList) {
                BIMMessage message = BIMLiveUtils.convert(messageBody);
                messageList.add(message);
            }
        }
        return messageList;
    }

    /**
     * Any exception from Gson is logged together with the whole JSON text, and the method returns
     * null.
     */
    public static <T> T fromJson(String jsonString, Class<T> classOfT) {
        try {
            return gson.fromJson(jsonString, classOfT);
        } catch (Exception e) {
            IMLog.i(
                    TAG, "json decode error! type:" + classOfT + " json:" + jsonString + " e:" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * A null list gives an empty list.
     */
    public static List<BIMMember> wrapperMember(List<Member> members) {
        List<BIMMember> bimMembers = new ArrayList<>();
        if (members != null) {
            for (Member member : members) {
                BIMMember bimMember = new BIMMember(member);
                bimMembers.add(bimMember);
            }
        }
        return bimMembers;
    }

    /**
     * This Type overload lets callers parse generic types such as lists. T is inferred from the
     * call site, so the cast is not checked.
     */
    public static <T> T fromJson(String jsonString, Type type) {
        try {
            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            IMLog.i(TAG, "json decode error! type:" + type + " json:" + jsonString + " e:" + Log.getStackTraceString(e));
        }
        return null;
    }
}
