// Stand-in for the IM SDK class com.bytedance.im.core.service.BIMMessageService (vendor SDK not on any registry): message store, kept in memory for the logged-in user
package com.bytedance.im.core.service;

import android.app.Application;
import android.net.Uri;
import android.util.Pair;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.interfaces.BIMMessageListener;
import com.bytedance.im.core.api.interfaces.BIMP2PMessageListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMGetMessageByTypeOption;
import com.bytedance.im.core.api.model.BIMGetMessageOption;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageListResult;
import com.bytedance.im.core.model.inner.msg.BIMBaseElement;
import com.bytedance.im.core.model.inner.msg.BIMTextElement;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.OPERATION_TYPE;

/**
 * Keeps the current user's messages in memory, per conversation in arrival order and by uuid, and
 * clears both on logout. store gives a new uuid its 1-based position as index and ignores a uuid
 * already stored. Adding and receiving then tell the conversation service, so the last message and
 * unread count follow; sending does so only for a new uuid. sendMessage completes at once: it
 * stores the message, reports onSaved, assigns the next id from a counter seeded with the start
 * time, marks it successful and tells the listeners. Deletion only flags a message, so history,
 * newer and by-type queries skip it while indexes stay fixed.
 */
public class BIMMessageService implements ExpandService {
    private final Map<String, List<Message>> byConversation = new HashMap<>();
    private final Map<String, Message> byUuid = new HashMap<>();
    private final List<BIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<BIMP2PMessageListener> p2pListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong serverIds = new AtomicLong(System.currentTimeMillis());

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void unInit(Application application) {}
    @Override public void onLogin(Application application, long currentUserId) {}

    @Override
    public synchronized void onLogout() {
        byConversation.clear();
        byUuid.clear();
    }

    private static BIMConversationService conversations() {
        return BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class);
    }

    private static BIMMessage create(MessageType type, BIMBaseElement element) {
        Message m = new Message();
        m.setMsgType(type.getValue());
        m.setSender(BIMClient.getInstance().getCurrentUserID());
        if (element != null) m.setElement(element);
        return new BIMMessage(m);
    }

    private static BIMMessage media(MessageType type, String filePath, Uri fileUri) {
        BIMMessage msg = create(type, null);
        BIMAttachment a = new BIMAttachment();
        a.setType("origin");
        a.setLocalPath(filePath);
        a.setUri(fileUri == null ? null : fileUri.toString());
        if (filePath != null) a.setLength(new File(filePath).length());
        msg.getMessage().getAttachments().add(a);
        return msg;
    }

    public BIMMessage createTextMessage(String text) {
        return create(MessageType.MESSAGE_TYPE_TEXT, new BIMTextElement(text));
    }

    public BIMMessage createAtMessage(String text, List<Long> atUids) {
        BIMTextElement e = new BIMTextElement(text);
        e.setMentionedUsers(atUids);
        return create(MessageType.MESSAGE_TYPE_TEXT, e);
    }

    public BIMMessage createTextMessage(String text, BIMMessage referMsg, List<Long> atUids, String customContent) {
        BIMMessage msg = createAtMessage(text, atUids);
        if (referMsg != null) msg.getMessage().addExt("refer_uuid", referMsg.getUuid());
        if (customContent != null) msg.getMessage().addExt("custom_content", customContent);
        return msg;
    }

    public BIMMessage createImageMessage(String filePath, Uri fileUri) { return media(MessageType.MESSAGE_TYPE_IMAGE, filePath, fileUri); }
    public BIMMessage createAudioMessage(String filePath, Uri fileUri) { return media(MessageType.MESSAGE_TYPE_AUDIO, filePath, fileUri); }
    public BIMMessage createVideoMessage(String filePath, Uri fileUri, MessageType type) { return media(type, filePath, fileUri); }

    public BIMMessage createFileMessage(Uri fileUri, String fileSuffix, String filePath, long fileSize) {
        BIMMessage msg = media(MessageType.MESSAGE_TYPE_FILE, filePath, fileUri);
        msg.getMessage().getAttachments().get(0).setLength(fileSize);
        msg.getMessage().getAttachments().get(0).setMimeType(fileSuffix);
        return msg;
    }

    public BIMMessage createCustomMessage(String content) {
        BIMMessage msg = create(MessageType.MESSAGE_TYPE_CUSTOM, null);
        msg.getMessage().setContent(content);
        return msg;
    }

    public BIMMessage createSystemMessage(String content) {
        BIMMessage msg = create(MessageType.MESSAGE_TYPE_SYSTEM, null);
        msg.getMessage().setContent(content);
        return msg;
    }

    public BIMMessage createP2PMessage(String bodyCode) {
        BIMMessage msg = create(MessageType.MESSAGE_TYPE_CUSTOM_P2P, null);
        msg.getMessage().setContent(bodyCode);
        return msg;
    }

    /** Stores the message in the conversation (index = position) and makes it the last one. */
    private synchronized Message store(Message m, String conversationId) {
        m.setConversationId(conversationId);
        List<Message> list = byConversation.get(conversationId);
        if (list == null) byConversation.put(conversationId, list = new ArrayList<>());
        if (!byUuid.containsKey(m.getUuid())) {
            m.setIndexInConversation(list.size() + 1);
            m.setIndex(list.size() + 1);
            list.add(m);
            byUuid.put(m.getUuid(), m);
        }
        return m;
    }

    public void addMessageInner(BIMMessage message, String conversationId, final BIMResultCallback<Pair<BIMConversation, BIMMessage>> callback) {
        final Message m = store(message.getMessage(), conversationId);
        conversations().onMessageAdded(m);
        conversations().getConversation(conversationId, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation c) {
                callback.onSuccess(new Pair<>(c, new BIMMessage(m)));
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                callback.onFailed(code);
            }
        });
    }

    public void addMessage(BIMMessage message, String conversationId, BIMResultCallback<BIMMessage> callback) {
        Message m = store(message.getMessage(), conversationId);
        conversations().onMessageAdded(m);
        if (callback != null) callback.onSuccess(new BIMMessage(m));
    }

    /** A message of another member arrived: stored in its conversation (created if new), counted unread, handed to the listeners. */
    public void receiveMessage(final Message m, final String conversationId) {
        conversations().getOrCreateLocalTempConversation(conversationId, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation c) {
                store(m, conversationId);
                conversations().onMessageAdded(m);
                for (BIMMessageListener l : listeners) l.onReceiveMessage(new BIMMessage(m));
            }

            @Override
            public void onFailed(BIMErrorCode code) {}
        });
    }

    public void sendMessage(final BIMMessage message, final String conversationId, final BIMSendCallback callback) {
        conversations().getConversation(conversationId, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation c) {
                Message m = message.getMessage();
                boolean isNew;
                synchronized (BIMMessageService.this) {
                    isNew = !byUuid.containsKey(m.getUuid());
                }
                store(m, conversationId);
                if (isNew) conversations().onMessageAdded(m);
                if (callback != null) callback.onSaved(message);
                m.setMsgId(serverIds.incrementAndGet());
                m.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_SUCCESS.getValue());
                for (BIMMessageListener l : listeners) l.onSendMessage(message);
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                message.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_FAILED.getValue());
                if (callback != null) callback.onError(message, code);
            }
        });
    }

    public void sendP2PMessage(BIMMessage message, String conversationId, List<Long> selfUids, BIMSimpleCallback callback) {
        message.getMessage().setConversationId(conversationId);
        for (BIMP2PMessageListener l : p2pListeners) l.onReceiveP2PMessage(message);
        if (callback != null) callback.onSuccess();
    }

    private synchronized Message find(String uuid) { return uuid == null ? null : byUuid.get(uuid); }

    /** The stored message with that uuid, or null. */
    public Message findMessage(String uuid) { return find(uuid); }

    public void getMessage(String uuid, BIMResultCallback<BIMMessage> callback) {
        Message m = find(uuid);
        if (m == null) callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
        else callback.onSuccess(new BIMMessage(m));
    }

    public synchronized void getMessageByServerID(long serverId, long conversationShortId, boolean fromServer, BIMResultCallback<BIMMessage> callback) {
        for (Message m : byUuid.values()) {
            if (m.getMsgId() == serverId) {
                callback.onSuccess(new BIMMessage(m));
                return;
            }
        }
        callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
    }

    private synchronized List<Message> list(String conversationId) {
        List<Message> l = byConversation.get(conversationId);
        return l == null ? new ArrayList<Message>() : new ArrayList<>(l);
    }

    /** Messages older than the option's anchor (or the newest ones), newest first. */
    public void getHistoryMessageList(String conversationId, BIMGetMessageOption option, long fromIndex, BIMResultCallback<BIMMessageListResult> callback) {
        List<Message> all = list(conversationId);
        int end = all.size();
        if (option != null && option.getAnchor() != null) {
            end = Math.min(end, (int) option.getAnchor().getIndexInConversation() - 1);
        }
        int count = option == null ? 20 : option.getCount();
        int start = Math.max(0, end - count);
        List<BIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= start; i--) if (all.get(i).getDeleted() == 0) page.add(new BIMMessage(all.get(i)));
        callback.onSuccess(new BIMMessageListResult(page, page.isEmpty() ? null : page.get(page.size() - 1), start > 0));
    }

    /** Messages newer than the option's anchor, oldest first. */
    public void getNewerMessageList(String conversationId, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        List<Message> all = list(conversationId);
        int start = option != null && option.getAnchor() != null ? (int) option.getAnchor().getIndexInConversation() : 0;
        int count = option == null ? 20 : option.getCount();
        int end = Math.min(all.size(), start + count);
        List<BIMMessage> page = new ArrayList<>();
        for (int i = Math.max(0, start); i < end; i++) if (all.get(i).getDeleted() == 0) page.add(new BIMMessage(all.get(i)));
        callback.onSuccess(new BIMMessageListResult(page, page.isEmpty() ? null : page.get(page.size() - 1), end < all.size()));
    }

    public void getLocalMessageListByType(String conversationId, BIMGetMessageByTypeOption option, BIMResultCallback<BIMMessageListResult> callback) {
        List<BIMMessage> page = new ArrayList<>();
        List<Message> all = list(conversationId);
        for (int i = all.size() - 1; i >= 0; i--) {
            BIMMessage m = new BIMMessage(all.get(i));
            if (all.get(i).getDeleted() != 0) continue;
            if (option.getMessageTypeList() == null || option.getMessageTypeList().contains(m.getMsgType())) page.add(m);
            if (page.size() >= option.getCount()) break;
        }
        callback.onSuccess(new BIMMessageListResult(page, page.isEmpty() ? null : page.get(page.size() - 1), false));
    }

    /** The conversation's unread messages: the last unReadCount ones. */
    public void getUnreadMessageList(BIMConversation conversation, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        List<Message> all = list(conversation.getConversationID());
        int start = (int) Math.max(0, all.size() - conversation.getUnReadCount());
        List<BIMMessage> page = new ArrayList<>();
        for (int i = start; i < all.size(); i++) page.add(new BIMMessage(all.get(i)));
        callback.onSuccess(new BIMMessageListResult(page, null, false));
    }

    private void remove(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        Message m = find(message.getUuid());
        if (m == null) {
            if (callback != null) callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
            return;
        }
        Message last = null;
        synchronized (this) {
            m.setDeleted(1);
            for (Message x : list(m.getConversationId())) if (x.getDeleted() == 0) last = x;
        }
        conversations().onMessageChanged(m, last);
        for (BIMMessageListener l : listeners) l.onDeleteMessage(message);
        if (callback != null) callback.onSuccess(message);
    }

    public void deleteMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) { remove(message, callback); }
    public void deleteMessageLocal(BIMMessage message, BIMResultCallback<BIMMessage> callback) { remove(message, callback); }

    public void recallMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        Message m = find(message.getUuid());
        if (m == null) {
            callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
            return;
        }
        m.setSvrStatus(1);
        conversations().onMessageChanged(m, m);
        for (BIMMessageListener l : listeners) l.onRecallMessage(new BIMMessage(m));
        callback.onSuccess(new BIMMessage(m));
    }

    public void modifyMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        Message m = find(message.getUuid());
        if (m == null) {
            callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
            return;
        }
        if (m != message.getMessage()) {
            m.setContent(message.getMessage().getContent());
            m.setExt(message.getMessage().getExt());
        }
        conversations().onMessageChanged(m, m);
        for (BIMMessageListener l : listeners) l.onUpdateMessage(new BIMMessage(m));
        callback.onSuccess(new BIMMessage(m));
    }

    /** Applies property edits as ext entries of the message. */
    public void modifyMessageProperty(ModifyMsgPropertyMsg msg, BIMSimpleCallback callback) {
        Message m = find(msg.getMessage().getUuid());
        if (m == null) {
            callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
            return;
        }
        for (ModifyMsgPropertyMsg.PropertyContent p : msg.getPropertyContents()) {
            if (p.operation == OPERATION_TYPE.REMOVE) m.getExt().remove(p.key);
            else m.getExt().put(p.key, p.value);
        }
        for (BIMMessageListener l : listeners) l.onUpdateMessage(new BIMMessage(m));
        callback.onSuccess();
    }

    public void refreshMediaMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        callback.onSuccess(message);
    }

    public void setMessageLocalExt(String uuid, Map<String, String> ext, BIMResultCallback<BIMMessage> callback) {
        Message m = find(uuid);
        if (m == null) {
            callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
            return;
        }
        if (ext != null) m.getLocalExt().putAll(ext);
        callback.onSuccess(new BIMMessage(m));
    }

    /** Drops every message of the conversation. */
    public void clearConversation(String conversationId) {
        List<Message> l;
        synchronized (this) {
            l = byConversation.remove(conversationId);
            if (l != null) for (Message m : l) byUuid.remove(m.getUuid());
        }
        if (l != null && !l.isEmpty()) conversations().onMessageChanged(l.get(l.size() - 1), null);
    }

    public void addMessageListener(BIMMessageListener l) { if (l != null) listeners.add(l); }
    public void removeMessageListener(BIMMessageListener l) { listeners.remove(l); }
    public void addP2PMessageListener(BIMP2PMessageListener l) { if (l != null) p2pListeners.add(l); }
    public void removeP2PMessageListener(BIMP2PMessageListener l) { p2pListeners.remove(l); }
}
