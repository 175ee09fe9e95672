/*
 * Builds and sends a create-conversation request, then turns the server reply into a Conversation
 * for the listener. A caller calls create with a command, type, members and optional profile text,
 * and the request goes out through sendRequest. Later, handleResponse checks the reply with
 * isSuccess before it converts the reply or reports an error. Single chats are sent as built;
 * every other type also gets an idempotent id and a persistent flag taken from the scene id.
 */
package com.bytedance.im.live.hanlder;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationOperationStatus;
import com.bytedance.im.imcloud.proto.CreateConversationV2RequestBody;
import com.bytedance.im.imcloud.proto.CreateConversationV2ResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Desc: 创建多人聊天
 */
public class CreateLiveGroupHandler extends IMBaseHandler<Conversation> {

    /**
     * Uses CREATE_CONVERSATION_V2 as the command; the constructors that take an int let the same
     * request logic run under another command value.
     */
    public CreateLiveGroupHandler() {
        super(IMCMD.CREATE_CONVERSATION_V2.getValue());
    }

    public CreateLiveGroupHandler(IRequestListener<Conversation> listener) {
        super(IMCMD.CREATE_CONVERSATION_V2.getValue(), listener);
    }

    public CreateLiveGroupHandler(int cmd) {
        super(cmd);
    }

    public CreateLiveGroupHandler(int cmd, IRequestListener<Conversation> listener) {
        super(cmd, listener);
    }

    /**
     * Always true, so the base handler is told that this command must go over HTTP.
     */
    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * Leaves name, icon, description and notice null, so none of those fields are set on the
     * request.
     */
    private long create(int cmd, int conversationType, List<Long> participants, String sceneId, Map<String, String> ext, RequestCallback callback) {
        return create(cmd, conversationType, participants, sceneId, ext, null, null, null, null, callback);
    }

    public long create(
            int cmd,
            int conversationType,
            List<Long> participants,
            String sceneId,
            Map<String, String> ext,
            String name,
            String iconURL,
            String description,
            String notice,
            RequestCallback callback
    ) {
        CreateConversationV2RequestBody.Builder builder = new CreateConversationV2RequestBody.Builder()
                .conversation_type(conversationType);

        // A null participants list or ext map is left off the builder. The text fields below are
        // skipped when null or empty, because TextUtils.isEmpty treats both cases the same.
        if (participants != null) {
            builder.participants(participants);
        }
        if (ext != null) {
            builder.ext(ext);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.name(name);
        }
        if (!TextUtils.isEmpty(description)) {
            builder.description(description);
        }
        if (!TextUtils.isEmpty(notice)) {
            builder.notice(notice);
        }
        if (!TextUtils.isEmpty(iconURL)) {
            builder.avatar_url(iconURL);
        }

        CreateConversationV2RequestBody body;

        if (conversationType == IMEnum.ConversationType.SINGLE_CHAT) {
            body = builder.build();
        } else {
            // without a scene id the conversation is not persistent and gets a random idempotent id
            boolean isEmpty = TextUtils.isEmpty(sceneId);
            // Example: sceneId "room-7" gives idempotent_id "room-7" and persistent true, so
            // repeated calls carry the same id. An empty sceneId gives a fresh UUID on each call
            // and persistent false.
            body = builder
                    .idempotent_id(isEmpty ? UUID.randomUUID().toString() : sceneId)
                    .persistent(!isEmpty)
                    .build();
        }

        RequestBody requestBody = new RequestBody.Builder().create_conversation_v2_body(body).build();
        // Sends under the command passed in here, which need not be the constructor's; the
        // returned long is whatever sendRequest gives for this request.
        return sendRequest(cmd, requestBody, callback);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A missing body, status or conversation counts as failure, as does any status other than
        // OP_SUCCEED.
        return item.getResponse().body != null
                && item.getResponse().body.create_conversation_v2_body != null
                && item.getResponse().body.create_conversation_v2_body.status != null
                && item.getResponse().body.create_conversation_v2_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && item.getResponse().body.create_conversation_v2_body.conversation != null
                ;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable runnable) {
        // item.isSuccess() is checked first, so the body is only inspected when the request itself
        // succeeded.
        if (item.isSuccess() && isSuccess(item)) {
            CreateConversationV2ResponseBody body = item.getResponse().body.create_conversation_v2_body;
            // Converted with the reply's inbox type and the current wall-clock time in
            // milliseconds.
            Conversation conversation = ConvertUtils.convert(
                    item.getResponse().inbox_type,
                    null,
                    body.conversation,
                    System.currentTimeMillis()
            );
            callbackResult(conversation, item);
        } else {
            callbackError(item);
        }
        // The runnable runs after either outcome, once the listener has been called.
        runnable.run();
    }
}
