// Stand-in for the IM SDK class com.bytedance.im.core.service.BIMConversationService (vendor SDK not on any registry): conversation store, kept in memory for the logged-in user
package com.bytedance.im.core.service;

import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMGroupMemberListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMConversationListResult;
import com.bytedance.im.core.api.model.BIMGroupInfo;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMUnReadInfo;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;

/**
 * Keeps the current user's conversations and their members in memory maps keyed by conversation
 * id, both cleared on logout, and gives each new conversation the next short id from a counter.
 * Settings, ext and group edits go through edit, which applies the change under the service's lock
 * and then tells the list listeners outside it. The message service calls onMessageAdded and
 * onMessageChanged to move the last message, update time and unread count. The total unread count
 * sums only unmuted conversations. Listing sorts stick-top conversations first, then the most
 * recently updated.
 */
public class BIMConversationService implements ExpandService {
    private static final int ONE_CHAT = 1;
    private static final int GROUP_CHAT = 2;

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Map<Long, Member>> members = new HashMap<>();
    private final List<BIMConversationListListener> listeners = new CopyOnWriteArrayList<>();
    private final List<BIMGroupMemberListener> memberListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong shortIds = new AtomicLong(1);

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void unInit(Application application) {}

    @Override public void onLogin(Application application, long currentUserId) {}

    @Override
    public synchronized void onLogout() {
        conversations.clear();
        members.clear();
    }

    private static long self() { return BIMClient.getInstance().getCurrentUserID(); }

    private synchronized Conversation find(String id) { return id == null ? null : conversations.get(id); }

    private synchronized Conversation create(String id, int type, List<Long> uids) {
        Conversation c = new Conversation();
        c.setConversationId(id);
        c.setConversationShortId(shortIds.getAndIncrement());
        c.setConversationType(type);
        c.setUpdatedTime(System.currentTimeMillis());
        Map<Long, Member> m = new LinkedHashMap<>();
        for (Long uid : uids) {
            if (uid == null || m.containsKey(uid)) continue;
            m.put(uid, new Member(id, uid));
            c.getMemberIds().add(uid);
            if (type == ONE_CHAT) c.getSingleChatMembers().add(m.get(uid));
        }
        members.put(id, m);
        conversations.put(id, c);
        return c;
    }

    private void notifyNew(Conversation c) {
        List<BIMConversation> l = Collections.singletonList(new BIMConversation(c.snapshot()));
        for (BIMConversationListListener x : listeners) x.onNewConversation(l);
    }

    private void notifyChanged(Conversation c) {
        List<BIMConversation> l = Collections.singletonList(new BIMConversation(c.snapshot()));
        for (BIMConversationListListener x : listeners) x.onConversationChanged(l);
    }

    private void notifyUnread() {
        int total = totalUnread();
        for (BIMConversationListListener x : listeners) x.onTotalUnreadMessageCountChanged(total);
    }

    private synchronized int totalUnread() {
        long n = 0;
        for (Conversation c : conversations.values()) if (!c.isMute()) n += c.getUnreadCount();
        return (int) n;
    }

    /** The 1:1 conversation with toUid, created on first use. */
    public void createSingleConversation(long toUid, BIMResultCallback<BIMConversation> callback) {
        if (toUid <= 0) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        getOrCreateLocalTempConversation(ConversationModel.findConversationIdByUid(0, toUid), callback);
    }

    public void getOrCreateLocalTempConversation(String conversationId, BIMResultCallback<BIMConversation> callback) {
        Conversation c = find(conversationId);
        if (c == null) {
            long peer = ConversationModel.getUidFromConversationId(conversationId);
            if (peer <= 0) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                return;
            }
            c = create(conversationId, ONE_CHAT, Arrays.asList(self(), peer));
            notifyNew(c);
        }
        callback.onSuccess(new BIMConversation(c.snapshot()));
    }

    public void createGroupConversation(BIMGroupInfo groupInfo, List<Long> memberList, Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        List<Long> uids = new ArrayList<>();
        uids.add(self());
        if (memberList != null) uids.addAll(memberList);
        Conversation c = create("0:2:" + self() + ":" + System.nanoTime(), GROUP_CHAT, uids);
        c.getCoreInfo().setOwner(self());
        if (groupInfo != null) {
            c.getCoreInfo().setName(groupInfo.getName());
            c.getCoreInfo().setIcon(groupInfo.getAvatarUrl());
            c.getCoreInfo().setNotice(groupInfo.getNotice());
            c.getCoreInfo().setDesc(groupInfo.getDesc());
        }
        if (ext != null) c.getCoreInfo().getExt().putAll(ext);
        members.get(c.getConversationId()).get(self()).setRole(BIMMemberRole.BIM_MEMBER_ROLE_OWNER.getValue());
        notifyNew(c);
        callback.onSuccess(new BIMConversation(c.snapshot()));
    }

    public void getConversation(String conversationId, BIMResultCallback<BIMConversation> callback) {
        Conversation c = find(conversationId);
        if (c == null) {
            callback.onFailed(BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST);
        } else {
            callback.onSuccess(new BIMConversation(c.snapshot()));
        }
    }

    public synchronized void getConversationByShortID(long shortId, boolean refresh, BIMResultCallback<BIMConversation> callback) {
        for (Conversation c : conversations.values()) {
            if (c.getConversationShortID() == shortId) {
                callback.onSuccess(new BIMConversation(c.snapshot()));
                return;
            }
        }
        callback.onFailed(BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST);
    }

    public synchronized void getConversationByShortIDList(List<Long> shortIds, boolean refresh, BIMResultCallback<List<BIMConversation>> callback) {
        List<BIMConversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (shortIds != null && shortIds.contains(c.getConversationShortID())) out.add(new BIMConversation(c.snapshot()));
        }
        callback.onSuccess(out);
    }

    /** Conversations ordered stick-top first, then newest first; offset is the index to start at. */
    public void getConversationList(long offset, int count, BIMResultCallback<BIMConversationListResult> callback) {
        List<Conversation> all;
        synchronized (this) {
            all = new ArrayList<>(conversations.values());
        }
        Collections.sort(all, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isStickTop() != b.isStickTop()) return a.isStickTop() ? -1 : 1;
                return Long.compare(b.getUpdatedTime(), a.getUpdatedTime());
            }
        });
        int from = (int) Math.max(0, Math.min(offset, all.size()));
        int to = Math.min(all.size(), from + Math.max(count, 0));
        List<BIMConversation> page = new ArrayList<>();
        for (Conversation c : all.subList(from, to)) page.add(new BIMConversation(c.snapshot()));
        callback.onSuccess(new BIMConversationListResult(page, to, to < all.size()));
    }

    public void deleteConversation(String conversationId, BIMSimpleCallback callback) {
        Conversation c;
        synchronized (this) {
            c = conversations.remove(conversationId);
            members.remove(conversationId);
        }
        if (c == null) {
            if (callback != null) callback.onFailed(BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST);
            return;
        }
        List<BIMConversation> l = Collections.singletonList(new BIMConversation(c.snapshot()));
        for (BIMConversationListListener x : listeners) x.onConversationDelete(l);
        notifyUnread();
        if (callback != null) callback.onSuccess();
    }

    private interface Edit {
        void apply(Conversation c);
    }

    private void edit(String conversationId, Edit edit, BIMSimpleCallback callback) {
        Conversation c = find(conversationId);
        if (c == null) {
            if (callback != null) callback.onFailed(BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST);
            return;
        }
        synchronized (this) {
            edit.apply(c);
        }
        notifyChanged(c);
        if (callback != null) callback.onSuccess();
    }

    private void edit(String conversationId, Edit edit, final BIMResultCallback<BIMConversation> callback) {
        final Conversation c = find(conversationId);
        edit(conversationId, edit, new BIMSimpleCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(new BIMConversation(c.snapshot()));
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) callback.onFailed(code);
            }
        });
    }

    public void markConversationRead(String conversationId, BIMSimpleCallback callback) {
        markConversationReadWithIndex(conversationId, Long.MAX_VALUE, callback);
    }

    public void markConversationReadWithIndex(final String conversationId, final long index, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.setUnreadCount(0);
                c.setReadIndex(index);
            }
        }, callback);
        for (BIMConversationListListener x : listeners) x.onConversationRead(conversationId, System.currentTimeMillis());
        notifyUnread();
    }

    public void markAllConversationRead(BIMSimpleCallback callback) {
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(conversations.keySet());
        }
        for (String id : ids) markConversationRead(id, null);
        if (callback != null) callback.onSuccess();
    }

    public void muteConversation(String conversationId, final boolean mute, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.getSettingInfo().setMute(mute ? 1 : 0);
            }
        }, callback);
        notifyUnread();
    }

    public void stickTopConversation(String conversationId, final boolean top, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.getSettingInfo().setStickTop(top ? 1 : 0);
            }
        }, callback);
    }

    public void getTotalUnreadCount(BIMResultCallback<BIMUnReadInfo> callback) {
        callback.onSuccess(new BIMUnReadInfo(totalUnread()));
    }

    public void setConversationMyExt(String conversationId, final Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.getMyExt().putAll(ext);
            }
        }, callback);
    }

    public void setConversationLocalExt(String conversationId, final Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.getLocalExt().putAll(ext);
            }
        }, callback);
    }

    public void setConversationCoreExt(String conversationId, final Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.getCoreInfo().getExt().putAll(ext);
            }
        }, callback);
    }

    public void setConversationDraft(String conversationId, final String draft) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                c.setDraftContent(draft);
            }
        }, (BIMSimpleCallback) null);
    }

    public void setGroupName(String conversationId, final String name, BIMSimpleCallback callback) {
        updateGroupInfo(conversationId, name, null, null, null, callback);
    }

    public void setGroupIcon(String conversationId, final String icon, BIMSimpleCallback callback) {
        updateGroupInfo(conversationId, null, icon, null, null, callback);
    }

    public void setGroupNotice(String conversationId, final String notice, BIMSimpleCallback callback) {
        updateGroupInfo(conversationId, null, null, notice, null, callback);
    }

    /** Sets the given group fields; null leaves a field as it is. */
    public void updateGroupInfo(String conversationId, final String name, final String icon, final String notice, final String desc, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                if (name != null) c.getCoreInfo().setName(name);
                if (icon != null) c.getCoreInfo().setIcon(icon);
                if (notice != null) c.getCoreInfo().setNotice(notice);
                if (desc != null) c.getCoreInfo().setDesc(desc);
            }
        }, callback);
    }

    public void addGroupMemberList(final String conversationId, final List<Long> uids, Map<String, String> ext, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                Map<Long, Member> m = members.get(conversationId);
                for (Long uid : uids) {
                    if (m.containsKey(uid)) continue;
                    m.put(uid, new Member(conversationId, uid));
                    c.getMemberIds().add(uid);
                }
            }
        }, callback);
    }

    public void removeGroupMemberList(final String conversationId, final List<Long> uids, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                Map<Long, Member> m = members.get(conversationId);
                for (Long uid : uids) {
                    m.remove(uid);
                    c.getMemberIds().remove(uid);
                }
            }
        }, callback);
    }

    public void setGroupMemberRole(final String conversationId, final List<Long> uids, final BIMMemberRole role, BIMSimpleCallback callback) {
        edit(conversationId, new Edit() {
            @Override
            public void apply(Conversation c) {
                Map<Long, Member> m = members.get(conversationId);
                for (Long uid : uids) if (m.containsKey(uid)) m.get(uid).setRole(role.getValue());
            }
        }, callback);
    }

    public void getGroupMemberList(String conversationId, BIMResultCallback<List<BIMMember>> callback) {
        getGroupMemberList(conversationId, null, callback);
    }

    public void getGroupMemberList(String conversationId, List<Long> uids, BIMResultCallback<List<BIMMember>> callback) {
        List<BIMMember> out = new ArrayList<>();
        synchronized (this) {
            Map<Long, Member> m = members.get(conversationId);
            if (m == null) {
                callback.onFailed(BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST);
                return;
            }
            for (Member x : m.values()) if (uids == null || uids.contains(x.getUid())) out.add(new BIMMember(x));
        }
        callback.onSuccess(out);
    }

    public void leaveGroup(String conversationId, boolean clearHistory, BIMSimpleCallback callback) {
        deleteConversation(conversationId, callback);
    }

    public void dissolveGroup(String conversationId, boolean clearHistory, BIMSimpleCallback callback) {
        deleteConversation(conversationId, callback);
    }

    public void addConversationListener(BIMConversationListListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeConversationListener(BIMConversationListListener l) { listeners.remove(l); }
    public void addConversationMemberListener(BIMGroupMemberListener l) { if (l != null) memberListeners.add(l); }
    public void removeConversationMemberListener(BIMGroupMemberListener l) { memberListeners.remove(l); }

    /** Called by the message store: the message becomes the last one and, if it is not ours, unread. */
    public void onMessageAdded(Message message) {
        Conversation c = find(message.getConversationId());
        if (c == null) return;
        synchronized (this) {
            c.setLastMessage(message);
            c.setUpdatedTime(message.getCreatedAt());
            message.setConversationShortId(c.getConversationShortID());
            message.setConversationType(c.getConversationType());
            if (message.getSender() != self()) c.setUnreadCount(c.getUnreadCount() + 1);
        }
        notifyChanged(c);
        notifyUnread();
    }

    /** Called by the message store when a message is removed or edited. */
    public void onMessageChanged(Message message, Message newLast) {
        Conversation c = find(message.getConversationId());
        if (c == null || c.getLastMessage() == null || !c.getLastMessage().getUuid().equals(message.getUuid())) return;
        synchronized (this) {
            c.setLastMessage(newLast);
        }
        notifyChanged(c);
    }
}
