/*
 * Runs the contact side of the IM SDK. It plugs into the core as an expand service and answers
 * friend, friend-apply, blacklist, user-profile and robot queries, plus a friend-only view of
 * conversations. Most public calls first check that the per-user objects exist. They then read a
 * page through the contact DB helper's DAOs or send a request through a handler, and many attach
 * full user info from the user info manager before calling back. Friend commands enter through
 * onReceiveMessage or onPullReceiveMessage and go to the friend receiver, and the notify methods
 * fan events out to the friend listener list. onLogin must run first, because it creates the
 * per-user objects and registers the connect, conversation and P2P observers that onLogout
 * removes.
 */
package com.bytedance.im.user;

import android.app.Application;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMConnectListener;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMConversationListResult;
import com.bytedance.im.core.api.model.BIMUnReadInfo;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.cs.ContactServer;
import com.bytedance.im.core.service.cs.InnerFriendCallback;
import com.bytedance.im.core.service.cs.InnerFriendSearchInfo;
import com.bytedance.im.core.service.cs.OnFriendChangedListener;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.OnlineStatusChangeP2PMessage;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.IP2PMessageObserver;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.FriendCommandMessage;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.imsdk.contact.user.cmd.BIMFriendReceiver;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.handlers.FriendApplyHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendBlackListAddHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendBlackListDeleteHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendCheckUserInBlackList;
import com.bytedance.im.imsdk.contact.user.handlers.FriendDeleteHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendMarkApplyReadHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendReplyHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendSetUserInfoHandler;
import com.bytedance.im.imsdk.contact.user.handlers.FriendUpdateHandler;
import com.bytedance.im.imsdk.contact.user.handlers.GetFriendOnlineStatusHandler;
import com.bytedance.im.imsdk.contact.user.handlers.NewFriendCmdMsgHandler;
import com.bytedance.im.imsdk.contact.user.repair.BIMUserInfoManager;
import com.bytedance.im.imsdk.contact.user.repair.FriendApplyPuller;
import com.bytedance.im.imsdk.contact.user.repair.FriendCmdPuller;
import com.bytedance.im.imsdk.contact.user.repair.FriendRepairManager;
import com.bytedance.im.imsdk.contact.user.unread.BIMFriendUnreadManager;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactSPUtils;
import com.bytedance.im.imsdk.contact.user.utils.BIMFriendConversationUtils;
import com.bytedance.im.user.api.BIMFriendListener;
import com.bytedance.im.user.api.enums.BIMFriendOnlineStatus;
import com.bytedance.im.user.api.model.BIMApplyInfo;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMBlackListResult;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendListResult;
import com.bytedance.im.user.api.model.BIMReplyInfo;
import com.bytedance.im.user.api.model.BIMUserFullInfo;
import com.bytedance.im.user.api.model.BIMUserInfoListResult;
import com.bytedance.im.user.api.model.BIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Implements ExpandService so the core can drive its lifecycle (init, onLogin, onLogout,
 * onConfigReady). Implements ContactServer so the core can ask for friend lists and contact info
 * as InnerFriendSearchInfo objects and can register an OnFriendChangedListener.
 */
public class BIMContactExpandService implements ExpandService, ContactServer {

    private static final String TAG = "BIMContactExpandService";

    /**
     * Every friend, apply, blacklist, profile and online-status event is dispatched over this
     * list. Being a CopyOnWriteArrayList, each notify loop iterates a snapshot, so listeners added
     * or removed from other threads during a dispatch cause no ConcurrentModificationException.
     * onLogin inserts the conversation wrapper at index 0 so it hears each event before app
     * listeners.
     */
    private List<BIMFriendListener> listenerList = new CopyOnWriteArrayList<>();
    /**
     * App listeners for the friend-only conversation view. They receive conversation lists already
     * narrowed to friend conversations, and total unread counts computed over friend conversations
     * only.
     */
    private List<BIMConversationListListener> friendConversationListenerList = new CopyOnWriteArrayList<>();
    /**
     * Per-user SharedPreferences helper, null until the first onLogin; onReceiveMessage reads the
     * last applied friend command index from it.
     */
    private BIMContactSPUtils contactSPUtils;
    /**
     * Per-user contact database; a null value here is what most public methods treat as "not
     * logged in" and answer with BIM_SDK_NOT_READY.
     */
    private BIMContactDBHelper dbHelper;
    /**
     * Written in onLogin and read from callbacks that may run on other threads; volatile makes the
     * new reference visible to those readers. Null before the first login.
     */
    private volatile BIMFriendReceiver bimFriendReceiver;
    private volatile BIMUserInfoManager userInfoManager;
    /**
     * Read by getFriendApplyUnreadCount as its readiness gate; null until onLogin.
     */
    private volatile BIMFriendUnreadManager unreadManager;

    /**
     * A single final instance, so onLogout can unregister exactly the observer that onLogin
     * registered. Only P2P messages of the online-state-change type are acted on; null messages
     * and any other type are ignored.
     */
    private final IP2PMessageObserver p2pObserver = (code, subCode, message) -> {
        if (message != null) {
            int msgType = message.getMsgType();

            if (msgType == MessageType.MESSAGE_TYPE_ONLINE_STATE_CHANGE_P2P.getValue()) {
                handleOnlineStatusChange(message);
            }
        }
    };

    /**
     * The intercept is registered once per construction, not per login. It hands
     * NEW_FRIEND_MSG_NOTIFY commands from the link layer to a fresh NewFriendCmdMsgHandler each
     * time. For any other command it returns null, so this intercept supplies no handler for it.
     */
    public BIMContactExpandService() {

        IMHandlerCenter.addFitHandlerIntercept(new IMHandlerCenter.FitHandlerIntercept() {
            @Override
            public IMBaseHandler fitHandler(IMCMD cmd, RequestItem msg) {
                if (cmd == IMCMD.NEW_FRIEND_MSG_NOTIFY) {
                    return new NewFriendCmdMsgHandler();
                }
                return null;
            }
        });


    }

    /**
     * Turns one online-state-change P2P message into onFriendStatusChanged calls, one per
     * registered friend listener. For example, content decoding to userId 42 with isOnline true
     * yields a map {42 -> ONLINE}, and each listener gets (42, ONLINE).
     */
    private void handleOnlineStatusChange(Message message) {

        try {
            // Parsing into a JSONObject first makes malformed content throw here, where the catch
            // below logs it. Only after that is the text handed to Gson.
            JSONObject jsonObject = new JSONObject(message.getContent());

            OnlineStatusChangeP2PMessage changeP2PMessage = GsonUtil.GSON.fromJson(jsonObject.toString(), OnlineStatusChangeP2PMessage.class);
            Map<Long, BIMFriendOnlineStatus> changeMap = new HashMap<>();
            // The map only ever holds this one entry. isOnline() picks ONLINE when true and
            // OFFLINE when false.
            changeMap.put(changeP2PMessage.userId, changeP2PMessage.isOnline() ? BIMFriendOnlineStatus.BIM_FRIEND_ONLINE_STATUS_ONLINE : BIMFriendOnlineStatus.BIM_FRIEND_ONLINE_STATUS_OFFLINE);

            for (Map.Entry<Long, BIMFriendOnlineStatus> entry : changeMap.entrySet()) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendStatusChanged(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
            IMLog.e("BIMContactExpandService" + "receive NewP2PMessageNotify, online status deal failed " + e.getMessage());
        }

    }

    /**
     * Both this hook and the two below do nothing; per-user state is created in onLogin and
     * dropped in onLogout.
     */
    @Override
    public void init(Application context, IMAccessor accessor) {
    }

    @Override
    public void unInit(Application context) {
    }

    @Override
    public void onConfigReady(String config) {
    }

    /**
     * Registered on BIMClient as a conversation listener in onLogin, and also wrapped into
     * wrapperFriendListener. Each list it forwards is first narrowed by filterFriendConversation
     * to friend conversations. Any non-empty forward ends with a fresh total-unread push to
     * friendConversationListenerList.
     */
    private final BIMFriendConversationUtils.FriendConversationListener friendConversationListener = new BIMFriendConversationUtils.FriendConversationListener() {
        @Override
        public void onNewConversation(List<BIMConversation> list) {
            IMLog.i(TAG, "onNewConversation");
            // Routes through forceConversationNew so the empty-list check and the unread refresh
            // live in one place.
            forceConversationNew(BIMFriendConversationUtils.filterFriendConversation(list));
        }

        @Override
        public void onConversationChanged(List<BIMConversation> list) {
            List<BIMConversation> filteredConversationList = BIMFriendConversationUtils.filterFriendConversation(list);
            // If the filter leaves nothing, no listener is called and no unread query is started,
            // so changes to non-friend conversations cost nothing here.
            if (!Lists.isEmpty(filteredConversationList)) {
                IMLog.i(TAG, "onConversationChanged: " + filteredConversationList.size());
                for (BIMConversationListListener friendConversationListener : friendConversationListenerList) {
                    friendConversationListener.onConversationChanged(filteredConversationList);
                }
                notifyFriendConversationListTotalUnRead();
            }
        }

        // Read events are not forwarded to the friend conversation listeners.
        @Override
        public void onConversationRead(String uuid, long sessionId) {

        }

        @Override
        public void onConversationDelete(List<BIMConversation> list) {
            IMLog.i(TAG, "onConversationDelete");
            forceConversationDelete(BIMFriendConversationUtils.filterFriendConversation(list));
        }

        // The client's overall unread total is not passed on; friend conversation listeners
        // receive a friend-only total from notifyFriendConversationListTotalUnRead instead.
        @Override
        public void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
        }

        // Takes a list already narrowed to friend conversations; onNewConversation above passes
        // the filtered list. Null or empty lists are dropped without an unread refresh.
        @Override
        public void forceConversationNew(List<BIMConversation> list) {
            if (!Lists.isEmpty(list)) {
                IMLog.i(TAG, "onNewConversation: " + list.size());
                for (BIMConversationListListener friendConversationListener : friendConversationListenerList) {
                    friendConversationListener.onNewConversation(list);
                }
                notifyFriendConversationListTotalUnRead();
            }
        }

        // Same contract as forceConversationNew, for deletions: the list must already be filtered,
        // and null or empty lists are dropped.
        @Override
        public void forceConversationDelete(List<BIMConversation> list) {
            if (!Lists.isEmpty(list)) {
                IMLog.i(TAG, "onConversationDelete: " + list.size());
                for (BIMConversationListListener friendConversationListener : friendConversationListenerList) {
                    friendConversationListener.onConversationDelete(list);
                }
                notifyFriendConversationListTotalUnRead();
            }
        }

    };

    /**
     * Per-user setup. contactSPUtils and dbHelper are assigned before the receiver and managers
     * are constructed with this service. That way the getters already return them if those
     * constructors call back into the service. Calling this again without onLogout replaces every
     * per-user object and registers another connect listener and another conversation listener.
     */
    @Override
    public void onLogin(Application context, long userId) {
        IMLog.i(TAG, "contact module login uid" + userId);
        // Built from the app ID and the user ID, so each account gets its own stored values, such
        // as the command index.
        contactSPUtils = new BIMContactSPUtils(context, BIMClient.getInstance().getAppID(), userId);
        dbHelper = new BIMContactDBHelper(context, userId);
        bimFriendReceiver = new BIMFriendReceiver(this);
        unreadManager = new BIMFriendUnreadManager(this);
        userInfoManager = new BIMUserInfoManager(this);

        // Started only after the receiver and both managers are assigned above, so any getter this
        // service exposes already returns them while the initial pull runs.
        FriendRepairManager friendRepairManager = new FriendRepairManager(this);
        friendRepairManager.startInitPull();
        connectListener = new BIMConnectListener() {
            @Override
            public void onConnectStatusChanged(BIMConnectStatus status) {
                IMLog.i(TAG, "onConnectStatusChanged() status: " + status + " thread:" + Thread.currentThread());
                // Each transition to CONNECTED starts a new FriendCmdPuller tagged
                // REPAIR_NET_CHANGE; other statuses and token-invalid events do nothing here.
                if (status == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED) {
                    new FriendCmdPuller(BIMContactExpandService.this, BIMFriendReceiver.FCMDSourceType.REPAIR_NET_CHANGE).start();
                }
            }

            @Override
            public void onTokenInvalid(BIMErrorCode errorCode) {

            }
        };
        // The same connectListener reference is kept in a field so onLogout can remove it.
        BIMClient.getInstance().addConnectListener(connectListener);
        BIMClient.getInstance().addConversationListener(friendConversationListener);

        wrapperFriendListener = BIMFriendConversationUtils.createInnerFriendListener(friendConversationListener);
        ObserverUtils.inst().registerP2PMessageObserver(p2pObserver);

        // Index 0 places the wrapper ahead of every app listener already added, so it is notified
        // first; onLogout's clear removes it along with the rest.
        listenerList.add(0, wrapperFriendListener);
    }

    /**
     * Both listener lists are cleared, and that includes the wrapper and any adapter added by
     * setOnFriendChangedListener. App listeners have to be added again after the next login. The
     * connect and conversation listeners of the login are removed. The DB helper, SP utils and
     * managers keep their last values.
     */
    @Override
    public void onLogout() {
        listenerList.clear();
        friendConversationListenerList.clear();
        // Unregistering the same final observer instance that onLogin registered stops
        // online-status dispatch for the logged-out user.
        ObserverUtils.inst().unregisterP2PMessageObserver(p2pObserver);
        BIMClient.getInstance().removeConnectListener(connectListener);
        BIMClient.getInstance().removeConversationListener(friendConversationListener);
    }

    /**
     * Null before the first onLogin; after onLogout it still returns the last user's receiver.
     */
    public BIMFriendReceiver getBimFriendReceiver() {
        return bimFriendReceiver;
    }

    public BIMFriendUnreadManager getUnreadManager() {
        return unreadManager;
    }

    /**
     * Null before the first onLogin; onReceiveMessage checks this value to decide whether to act
     * at all.
     */
    public BIMContactSPUtils getContactSPUtils() {
        return contactSPUtils;
    }

    /**
     * Null before the first onLogin; a null here makes the DB-backed methods answer
     * BIM_SDK_NOT_READY.
     */
    public BIMContactDBHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes changes who receives
     * the notify dispatches.
     */
    public List<BIMFriendListener> getListenerList() {
        return listenerList;
    }

    /**
     * Push path for friend command messages, which are applied only in index order. Before login
     * (contactSPUtils null) the message is logged and dropped.
     */
    public void onReceiveMessage(FriendCommandMessage message) {
        if (contactSPUtils == null) {
            IMLog.i(TAG, "onReceiveFriendCmdMessage contactSPUtils is null!");
            return;
        }
        // Only the next consecutive index is applied directly; a gap triggers a pull.
        long nextIndexV2 = contactSPUtils.getCmdMsgIndexV2(0) + 1;
        // Example: a stored index of 7 gives nextIndexV2 = 8. A message with index 8 is applied,
        // index 10 starts a pull, and index 7 or 5 is ignored.
        IMLog.i(TAG, "onReceiveFriendCmdMessage msdId:" + message.message_id + " nextIndexV2: " + nextIndexV2 + " index:" + message.index);
        if (nextIndexV2 == message.index) {
            IMLog.i(TAG, "onReceiveFriendCmdMessage isContinue: true");
            if (bimFriendReceiver != null) {
                // PUSH tells the receiver this message came from the live push, not a repair pull.
                bimFriendReceiver.onReceive(message, BIMFriendReceiver.FCMDSourceType.PUSH);
            }
        } else if (nextIndexV2 < message.index) {
            IMLog.i(TAG, "onReceiveFriendCmdMessage isContinue: false need puller " + "index form: " + nextIndexV2 + " to: " + message.index);
            // The out-of-order message itself is not applied here; REPAIR_LC_PULL marks the pull
            // that this gap triggered.
            FriendCmdPuller cmdPuller = new FriendCmdPuller(this, BIMFriendReceiver.FCMDSourceType.REPAIR_LC_PULL);
            cmdPuller.start();
        } else {
            // An index at or below the last applied one counts as already handled and is only
            // logged.
            IMLog.i(TAG, "onReceiveFriendCmdMessage isContinue: false msgIndex<=localIndex");
        }
    }

    /**
     * Pulled messages skip the index-continuity check that onReceiveMessage applies. They go
     * straight to the receiver tagged with the source type the caller passes, and nothing happens
     * while the receiver is null.
     */
    public void onPullReceiveMessage(FriendCommandMessage message, BIMFriendReceiver.FCMDSourceType fcmdSourceType) {
        IMLog.i(TAG, "onPullFriendCmdMessage " + message.message_id);
        if (bimFriendReceiver != null) {
            bimFriendReceiver.onReceive(message, fcmdSourceType);
        }
    }

    /**
     * After adding, a fresh total-unread query runs so the new listener, and the existing ones,
     * receive the current friend-only count.
     */
    public void addFriendConversationListener(BIMConversationListListener listener) {
        friendConversationListenerList.add(listener);
        notifyFriendConversationListTotalUnRead();
    }

    public void removeFriendConversationListener(BIMConversationListListener listener) {
        friendConversationListenerList.remove(listener);
    }

    /**
     * Appended after the conversation wrapper that onLogin puts at index 0. The list is cleared on
     * onLogout, so app listeners must be added again after each login.
     */
    public void addFriendListener(BIMFriendListener listener) {
        listenerList.add(listener);
    }

    /**
     * Returns false when the listener was not in the list.
     */
    public boolean removeFriendListener(BIMFriendListener listener) {
        return listenerList.remove(listener);
    }

    /**
     * Asynchronously counts unread messages across friend conversations and pushes the count to
     * each friend conversation listener. A null result sends nothing, and failures, including
     * BIM_SDK_NOT_READY before login, are only logged. tt is captured so both log lines can report
     * how long the query took.
     */
    private void notifyFriendConversationListTotalUnRead() {
        {
            long tt = System.currentTimeMillis();
            IMLog.i(TAG, "notifyFriendConversationListTotalUnRead() ");
            getFriendConversationListTotalUnreadCount(new BIMResultCallback<BIMUnReadInfo>() {
                @Override
                public void onSuccess(BIMUnReadInfo unReadInfo) {
                    IMLog.i(TAG, "notifyFriendConversationListTotalUnRead onSuccess(): " + unReadInfo + ", cost time: " + (System.currentTimeMillis() - tt));
                    if (unReadInfo != null) {
                        int totalUnReadCount = unReadInfo.getUnreadCount();
                        // The list is read when the result arrives, so listeners added or removed
                        // while the query was running are included or skipped accordingly.
                        for (BIMConversationListListener friendConversationListener : friendConversationListenerList) {
                            friendConversationListener.onTotalUnreadMessageCountChanged(totalUnReadCount);
                        }
                    }
                }

                @Override
                public void onFailed(BIMErrorCode errorCode) {
                    IMLog.e(TAG, "notifyFriendConversationListTotalUnRead onFailed(): " + errorCode + ", cost time: " + (System.currentTimeMillis() - tt));
                }
            });
        }

    }

    /**
     * Two asynchronous steps: the DAO first loads every friend uid, then the conversation service
     * returns a page of conversations limited to those uids. minIndex and count pass through
     * unchanged. The not-ready branch calls callback without a null check, so callers pass a
     * non-null callback.
     */
    public void getFriendConversationList(long minIndex, int count, final BIMResultCallback<BIMConversationListResult> callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        BIMFriendDao friendDao = getDbHelper().getDao(BIMFriendDao.class);
        friendDao.getAllFriendIdsAsync(new BIMResultCallback<List<Long>>() {
            @Override
            public void onSuccess(final List<Long> conversationUserIds) {
                // The caller's callback goes directly to the conversation service, so its result
                // and errors reach the caller unchanged.
                BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class)
                        .getFriendConversationList(minIndex, count, conversationUserIds, callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Same two-step shape as getFriendConversationList: friend uids from the local DAO, then an
     * unread total limited to those uids from the conversation service.
     * notifyFriendConversationListTotalUnRead builds on this method.
     */
    public void getFriendConversationListTotalUnreadCount(final BIMResultCallback<BIMUnReadInfo> callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        BIMFriendDao friendDao = getDbHelper().getDao(BIMFriendDao.class);
        friendDao.getAllFriendIdsAsync(new BIMResultCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> conversationUserIds) {

                BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class)
                        .getFriendConversationTotalUnreadCount(conversationUserIds, callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });

    }

    /**
     * Sends the friend application through FriendApplyHandler. On server success it looks up full
     * info for the target uid of applyInfo, attaches it to the returned apply record, and only
     * then reports success. If that lookup fails, the caller receives the lookup's error even
     * though the server accepted the application.
     */
    public void applyFriend(final BIMApplyInfo applyInfo, final BIMResultCallback<BIMFriendApplyInfo> callback) {
        // The DB helper is only a readiness gate here; the handler is built without it.
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendApplyHandler handler = new FriendApplyHandler(new IRequestListener<BIMFriendApplyInfo>() {
                @Override
                public void onSuccess(final BIMFriendApplyInfo bimFriendApplyInfo) {
                    // With a null callback the user info lookup is skipped entirely, because
                    // nobody would receive its result.
                    if (callback != null) {
                        getUserFullInfo(applyInfo.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                            @Override
                            public void onSuccess(BIMUserFullInfo userFullInfo) {
                                bimFriendApplyInfo.setUserFullInfo(userFullInfo);
                                callback.onSuccess(bimFriendApplyInfo);
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                callback.onFailed(code);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        // Server errors are translated into BIMErrorCode values through
                        // getServerCommonErrorCode.
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.apply(applyInfo);
        }
    }

    /**
     * Deletes the friend on the server through FriendDeleteHandler. Success is reported as soon as
     * the server returns a non-null friend record; a null record is reported as BIM_DB_ERROR. All
     * of this runs only when callback is non-null.
     */
    public void deleteFriend(final long uid, final BIMSimpleCallback callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendDeleteHandler handler = new FriendDeleteHandler(new IRequestListener<BIMFriendInfo>() {
                @Override
                public void onSuccess(final BIMFriendInfo bimFriendInfo) {
                    if (callback != null) {
                        if (bimFriendInfo != null) {
                            // Only the conversation wrapper is notified here, not the app
                            // listeners, and only when a login has set the wrapper. Its notice
                            // waits on a full-info lookup whose failure is just logged.
                            if (wrapperFriendListener != null) {
                                getUserFullInfo(bimFriendInfo.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                                    @Override
                                    public void onSuccess(BIMUserFullInfo userFullInfo) {
                                        IMLog.i(TAG, "deleteFriend getUserFullInfo success");
                                        wrapperFriendListener.onFriendDelete(userFullInfo);
                                    }

                                    @Override
                                    public void onFailed(BIMErrorCode code) {
                                        IMLog.i(TAG, "deleteFriend getUserFullInfo failed");
                                    }
                                });

                            }
                            // Runs right after the lookup is started, without waiting for it, so
                            // the caller can hear of success before the wrapper hears of the
                            // delete.
                            callback.onSuccess();
                        } else {
                            callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                        }
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.delete(uid);
        }
    }

    /**
     * Changes the alias of friend uid through FriendUpdateHandler. The Boolean the handler returns
     * is ignored, so any server success is reported as success.
     */
    public void updateFriendAlias(long uid, String name, final BIMSimpleCallback callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendUpdateHandler handler = new FriendUpdateHandler(new IRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.updateAlias(uid, name);
        }
    }

    /**
     * Adds a user to the blacklist through FriendBlackListAddHandler. The uid for the full-info
     * lookup comes from the server's returned record, not from the argument, and the caller
     * receives that user's full info.
     */
    public void addToBlackList(final BIMBlackListFriendInfo blackListFriendInfo, final BIMResultCallback<BIMUserFullInfo> callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendBlackListAddHandler handler = new FriendBlackListAddHandler(new IRequestListener<BIMBlackListFriendInfo>() {
                @Override
                public void onSuccess(BIMBlackListFriendInfo blackListFriendInfo) {
                    if (callback != null) {
                        getUserFullInfo(blackListFriendInfo.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                            @Override
                            public void onSuccess(BIMUserFullInfo userFullInfo) {
                                callback.onSuccess(userFullInfo);
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                callback.onFailed(code);
                            }

                        });
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.add(blackListFriendInfo);
        }
    }

    /**
     * Removes uid from the blacklist through FriendBlackListDeleteHandler. The returned record is
     * ignored, and server success maps to onSuccess.
     */
    public void deleteFromBlackList(long uid, final BIMSimpleCallback callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendBlackListDeleteHandler handler = new FriendBlackListDeleteHandler(new IRequestListener<BIMBlackListFriendInfo>() {
                @Override
                public void onSuccess(BIMBlackListFriendInfo blackListFriendInfo) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.delete(uid);
        }
    }

    /**
     * Answers a friend application through FriendReplyHandler. A non-null server result gets full
     * info for replyInfo's uid attached and is then passed to callback.success. A null result goes
     * to callback.failed with BIM_DB_ERROR.
     */
    public void replyFriendApply(final BIMReplyInfo replyInfo, final BIMResultCallback<BIMFriendApplyInfo> callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendReplyHandler handler = new FriendReplyHandler(new IRequestListener<BIMFriendApplyInfo>() {
                @Override
                public void onSuccess(final BIMFriendApplyInfo friendApplyInfo) {
                    if (friendApplyInfo != null) {
                        if (callback != null) {
                            // The lookup uses the uid from replyInfo, the caller's argument, not a
                            // uid taken from the returned apply record.
                            getUserFullInfo(replyInfo.getUid(), new BIMResultCallback<BIMUserFullInfo>() {
                                @Override
                                public void onSuccess(BIMUserFullInfo userFullInfo) {
                                    friendApplyInfo.setUserFullInfo(userFullInfo);
                                    callback.success(friendApplyInfo);
                                }

                                @Override
                                public void onFailed(BIMErrorCode code) {
                                    callback.onFailed(code);
                                }
                            });
                        }
                    } else {
                        if (callback != null) {
                            callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                        }
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.reply(replyInfo);
        }
    }

    /**
     * Marks friend applications read through FriendMarkApplyReadHandler. The handler's Boolean
     * result is ignored, so any server success is reported as success.
     */
    public void markFriendApplyRead(final BIMSimpleCallback callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendMarkApplyReadHandler handler = new FriendMarkApplyReadHandler(new IRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean isSame) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.mark();
        }
    }

    /**
     * Unlike its neighbours, this method checks no login state, only that uids is non-null and
     * non-empty. A null or empty list is answered with BIM_PARAMETER_ERROR before any request, and
     * the server's uid-to-status map is passed through as is.
     */
    public void getFriendsOnlineStatus(List<Long> uids, final BIMResultCallback<Map<Long, BIMFriendOnlineStatus>> callback) {
        {
            if (uids != null && !uids.isEmpty()) {
                GetFriendOnlineStatusHandler handler = new GetFriendOnlineStatusHandler(new IRequestListener<Map<Long, BIMFriendOnlineStatus>>() {
                    @Override
                    public void onSuccess(Map<Long, BIMFriendOnlineStatus> result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(IMError error) {
                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }
                });
                handler.get(uids);
            } else {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
            }
        }
    }

    /**
     * uids is passed to FriendCheckUserInBlackList without checks here. The server's
     * uid-to-boolean map reaches the caller unchanged.
     */
    public void checkUserInBlackList(List<Long> uids, final BIMResultCallback<Map<Long, Boolean>> callback) {
        if (getDbHelper() == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        } else {
            FriendCheckUserInBlackList handler = new FriendCheckUserInBlackList(new IRequestListener<Map<Long, Boolean>>() {
                @Override
                public void onSuccess(Map<Long, Boolean> result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(IMError error) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                    }
                }
            });
            handler.check(uids);
        }
    }

    /**
     * Reads a page of applications from the local DAO and fills in each sender's full info with
     * one batch lookup, served without a refresh. An empty page is returned as is, with no lookup.
     */
    public void getFriendApplyList(long minIndex, long count, final BIMResultCallback<BIMFriendApplyListResult> callback) {
        BIMContactDBHelper dbhelper = getDbHelper();
        if (dbhelper != null) {
            BIMFriendApplyDao friendApplyDao = dbhelper.getDao(BIMFriendApplyDao.class);
            friendApplyDao.getFriendApplyList(minIndex, count, new BIMResultCallback<BIMFriendApplyListResult>() {
                @Override
                public void onSuccess(final BIMFriendApplyListResult result) {
                    if (callback != null) {
                        List<BIMFriendApplyInfo> BIMFriendApplyInfos = result.getApplyFriendList();
                        if (BIMFriendApplyInfos.isEmpty()) {
                            callback.onSuccess(result);
                            return;
                        }

                        // Keyed by sender uid, so each full info returned by the batch can be
                        // matched back to its application. For example, applies from uids 11 and
                        // 12 give uids [11, 12] and a map {11 -> apply11, 12 -> apply12}.
                        final Map<Long, BIMFriendApplyInfo> applyInfoMap = new HashMap<>();
                        final List<Long> uids = new ArrayList<>();
                        for (BIMFriendApplyInfo applyInfo : BIMFriendApplyInfos) {
                            long fromUser = applyInfo.getFromUid();
                            uids.add(fromUser);
                            applyInfoMap.put(fromUser, applyInfo);
                        }

                        getUserFullInfoList(uids, false, new BIMResultCallback<List<BIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<BIMUserFullInfo> userFullInfos) {
                                for (BIMUserFullInfo userFullInfo : userFullInfos) {
                                    // Sets the info on the application objects inside result, so
                                    // the same result object handed back below now carries them.
                                    applyInfoMap.get(userFullInfo.getUid()).setUserFullInfo(userFullInfo);
                                }
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                callback.onFailed(code);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                }
            });
        } else {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * The readiness gate here is unreadManager, not the DB helper; the count comes from the local
     * DB through that manager.
     */
    public void getFriendApplyUnreadCount(final BIMResultCallback<Integer> callback) {
        {
            if (unreadManager == null) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
                return;
            }
            unreadManager.getApplyUnReadFromDB(callback);
        }
    }

    /**
     * Builds a profile with only the nickname set and passes it to updateUserSelfProfile. The name
     * is not validated.
     */
    public void setUserSelfNickName(String name, final BIMResultCallback<BIMUserFullInfo> callback) {
        BIMUserProfile userProfile = new BIMUserProfile();
        userProfile.setNickName(name);
        updateUserSelfProfile(userProfile, callback);
    }

    /**
     * Same as setUserSelfNickName, but with only the portrait URL set.
     */
    public void setUserSelfPortrait(String portraitUrl, final BIMResultCallback<BIMUserFullInfo> callback) {
        BIMUserProfile userProfile = new BIMUserProfile();
        userProfile.setPortraitUrl(portraitUrl);
        updateUserSelfProfile(userProfile, callback);
    }

    public void setUserSelfExt(Map<String, String> ext, final BIMResultCallback<BIMUserFullInfo> callback) {
        // A null or empty ext map is rejected with BIM_PARAMETER_ERROR before any request, unlike
        // the nickname and portrait setters.
        if (ext != null && !ext.isEmpty()) {
            BIMUserProfile userProfile = new BIMUserProfile();
            userProfile.setExt(ext);
            updateUserSelfProfile(userProfile, callback);
        } else {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
        }
    }

    /**
     * Sends the profile for the current user through FriendSetUserInfoHandler. This method has no
     * login check of its own before the request.
     */
    public void updateUserSelfProfile(BIMUserProfile profile, final BIMResultCallback<BIMUserFullInfo> callback) {
        FriendSetUserInfoHandler handler = new FriendSetUserInfoHandler(new BIMResultCallback<BIMUserProfile>() {
            @Override
            public void onSuccess(BIMUserProfile userProfile) {
                if (userInfoManager != null) {
                    // After the server accepts the update, the caller receives the current user's
                    // full info read back through the user info manager, without a refresh, not
                    // the profile echoed by the handler.
                    userInfoManager.getUserFullInfo(BIMClient.getInstance().getCurrentUserID(), false, new BIMResultCallback<BIMUserFullInfo>() {
                        @Override
                        public void onSuccess(BIMUserFullInfo userFullInfo) {
                            if (callback != null) {
                                callback.onSuccess(userFullInfo);
                            }
                        }

                        @Override
                        public void onFailed(BIMErrorCode code) {
                            if (callback != null) {
                                callback.onFailed(code);
                            }
                        }
                    });
                } else {
                    // Reached when the server update succeeded but no user info manager exists.
                    // The caller then gets BIM_SDK_NOT_READY through callback.failed.
                    callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
                }


            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
        handler.updateUserInfo(BIMClient.getInstance().getCurrentUserID(), profile);
    }

    /**
     * Gets refreshed full info for the sender, attaches it to the application, advances the apply
     * cursor to this application's index, and then calls onFriendApply on each listener. If the
     * lookup fails, nothing is dispatched and the cursor is left where it was.
     */
    public void notifyFriendApply(final BIMFriendApplyInfo applyInfo) {
        IMLog.i(TAG, "notifyFriendApply applyInfo: " + applyInfo);
        final long friendUid = applyInfo.getFromUid();
        getUserFullInfo(applyInfo.getFromUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                IMLog.i(TAG, "notifyFriendApply getUserFullInfo success uid:" + friendUid);
                applyInfo.setUserFullInfo(userFullInfo);
                // The cursor moves only after the user info arrives, so it records applications
                // that were actually delivered to listeners.
                FriendApplyPuller.updateApplyCursor(applyInfo.getIndex(), FriendApplyPuller.UpdateCursorFrom.TYPE_APPLY_RECEIVE);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendApply(applyInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendApply getUserFullInfo failed uid: " + friendUid + " code:" + code);

            }

        });
    }

    /**
     * Unlike the other notify methods, this lookup passes refresh = false, so the refusing user's
     * info can come from the cache. A failed lookup means no onFriendRefuse is sent.
     */
    public void notifyFriendRefuse(final BIMFriendApplyInfo applyInfo) {
        IMLog.i(TAG, "notifyFriendRefuse applyInfo: " + applyInfo);
        final long friendUid = applyInfo.getFromUid();
        getUserFullInfo(friendUid, false, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                IMLog.i(TAG, "notifyFriendRefuse getUserFullInfo success uid:" + friendUid);
                applyInfo.setUserFullInfo(userFullInfo);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendRefuse(applyInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendRefuse getUserFullInfo failed uid: " + friendUid + " code:" + code);

            }

        });
    }

    /**
     * Only logs; no listener event is raised for application updates.
     */
    public void notifyFriendApplyUpdate(BIMFriendApplyInfo applyInfo) {
        IMLog.i(TAG, "notifyFriendApplyUpdate applyInfo " + applyInfo);
    }

    /**
     * Gets refreshed info for the application's sender, attaches it, and calls onFriendAgree on
     * each listener; a failed lookup is only logged.
     */
    public void notifyFriendAgree(final BIMFriendApplyInfo applyInfo) {
        IMLog.i(TAG, "notifyFriendAgree applyInfo: " + applyInfo);
        final long friendUid = applyInfo.getFromUid();
        getUserFullInfo(friendUid, true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                IMLog.i(TAG, "notifyFriendAgree getUserFullInfo success uid:" + friendUid);
                applyInfo.setUserFullInfo(userFullInfo);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendAgree(applyInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendAgree getUserFullInfo failed uid: " + friendUid + " code:" + code);

            }

        });
    }

    /**
     * Listeners receive only the refreshed full info of the new friend, not the friendInfo record
     * passed in; a failed lookup means no onFriendAdd is sent.
     */
    public void notifyFriendAdd(BIMFriendInfo friendInfo) {
        final long friendUid = friendInfo.getUid();
        getUserFullInfo(friendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendAdd(userFullInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendAdd getUserFullInfo failed uid: " + friendUid + " code:" + code);
            }

        });
    }

    /**
     * Listeners receive refreshed full info for the removed uid. If that lookup fails, no
     * onFriendDelete is sent.
     */
    public void notifyFriendDelete(BIMFriendInfo friendInfo) {
        final long friendUid = friendInfo.getUid();
        getUserFullInfo(friendUid, true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendDelete(userFullInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendDelete getUserFullInfo failed uid: " + friendUid + " code:" + code);
            }

        });
    }

    /**
     * Gets refreshed full info and calls onFriendUpdate on each listener; the friendInfo argument
     * itself only supplies the uid and the log text.
     */
    public void notifyFriendUpdate(BIMFriendInfo friendInfo) {
        IMLog.i(TAG, "notifyFriendUpdate friendInfo " + friendInfo);
        final long friendUid = friendInfo.getUid();
        getUserFullInfo(friendInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                IMLog.i(TAG, "notifyFriendUpdate getUserFullInfo success uid:" + friendUid);
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendUpdate(userFullInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "notifyFriendUpdate getUserFullInfo failed uid: " + friendUid + " code:" + code);
            }

        });
    }

    /**
     * Of the notify methods, only this one posts to the main handler, so
     * onFriendApplyUnreadCountChanged runs on the main thread. The other notify methods call
     * listeners on whatever thread delivers the user info callback.
     */
    public void notifyUnreadCountChange(final int count) {
        IMLog.i(TAG, "notifyUnreadCountChange count " + count);
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (BIMFriendListener listener : listenerList) {
                    listener.onFriendApplyUnreadCountChanged(count);
                }
            }
        });

    }

    /**
     * Each listener first gets onUserProfileUpdate. If the refreshed info says the user is a
     * friend, a second pass sends onFriendUpdate. The adapter from setOnFriendChangedListener
     * therefore gets onInsertOrUpdate twice for a friend whose profile changes.
     */
    public void notifyUserProfileUpdate(final long uid) {
        IMLog.i(TAG, "notifyUserProfileUpdate uid " + uid);
        getUserFullInfo(uid, true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo info) {
                IMLog.i(TAG, "notifyUserProfileUpdate getUserFullInfo success uid:" + uid);
                for (BIMFriendListener listener : listenerList) {
                    listener.onUserProfileUpdate(info);
                }
                if (info.isFriend()) {
                    for (BIMFriendListener listener : listenerList) {
                        listener.onFriendUpdate(info);
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                IMLog.i(TAG, "notifyUserProfileUpdate getUserFullInfo failed uid: " + uid + " code:" + errorCode);
            }
        });

    }

    /**
     * A failed lookup is dropped without logging, so no onBlackListAdd is sent for that user.
     */
    public void notifyBlackListAdd(final BIMBlackListFriendInfo blackUserInfo) {
        IMLog.i(TAG, "notifyBlackListAdd blackUserInfo: " + blackUserInfo);
        getUserFullInfo(blackUserInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onBlackListAdd(userFullInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });

    }

    /**
     * Same flow as notifyBlackListAdd, raising onBlackListDelete; a failed lookup is dropped
     * without logging.
     */
    public void notifyBlackListDelete(final BIMBlackListFriendInfo blackUserInfo) {
        IMLog.i(TAG, "notifyBlackListDelete blackUserInfo " + blackUserInfo);
        getUserFullInfo(blackUserInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onBlackListDelete(userFullInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });

    }

    /**
     * Same flow, raising onBlackListUpdate; a failed lookup is dropped without logging.
     */
    public void notifyBlackListChange(final BIMBlackListFriendInfo blackUserInfo) {
        IMLog.i(TAG, "notifyBlackListChange blackUserInfo " + blackUserInfo);
        getUserFullInfo(blackUserInfo.getUid(), true, new BIMResultCallback<BIMUserFullInfo>() {
            @Override
            public void onSuccess(BIMUserFullInfo userFullInfo) {
                for (BIMFriendListener listener : listenerList) {
                    listener.onBlackListUpdate(userFullInfo);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });

    }

    /**
     * Loads every friend in one call, using cursor 0 and count Long.MAX_VALUE, and returns just
     * the full info list; the paging cursor and hasMore flag are dropped.
     */
    public void getFriendList(BIMResultCallback<List<BIMUserFullInfo>> callback) {
        getFriendList(0, Long.MAX_VALUE, new BIMResultCallback<BIMUserInfoListResult>() {
            @Override
            public void onSuccess(BIMUserInfoListResult userInfoListResult) {
                if (callback != null) {
                    callback.onSuccess(userInfoListResult.getFullInfoList());
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Same as the one-argument getFriendList, over the blacklist: one call with cursor 0 and count
     * Long.MAX_VALUE, keeping only the list.
     */
    public void getBlackList(BIMResultCallback<List<BIMUserFullInfo>> callback) {
        getBlackList(0, Long.MAX_VALUE, new BIMResultCallback<BIMUserInfoListResult>() {

            @Override
            public void onSuccess(BIMUserInfoListResult userInfoListResult) {
                if (callback != null) {
                    callback.onSuccess(userInfoListResult.getFullInfoList());
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Reads one page of friends from the DAO, then loads the friends' full info in one batch
     * without a refresh. nextCursor and hasMore come from the DB page and are carried into the
     * result unchanged.
     */
    public void getFriendList(final long cursor, final long count, final BIMResultCallback<BIMUserInfoListResult> callback) {

        BIMContactDBHelper dbHelper = getDbHelper();
        if (dbHelper != null) {
            BIMFriendDao friendDao = dbHelper.getDao(BIMFriendDao.class);
            friendDao.getFriendList(cursor, count, new BIMResultCallback<BIMFriendListResult>() {

                @Override
                public void onSuccess(BIMFriendListResult result) {
                    IMLog.i(TAG, "getFriendList from DB success");
                    // Captured before the callback check so both the empty-page reply and the
                    // batch reply can reuse them.
                    final long nextCursor = result.getNextCursor();
                    final boolean hasMore = result.isHasMore();
                    if (callback != null) {
                        List<BIMFriendInfo> BIMFriendInfos = result.getFriendList();
                        IMLog.i(TAG, "getFriendList from DB success friendList.size():" + BIMFriendInfos.size());
                        if (BIMFriendInfos.isEmpty()) {
                            IMLog.i(TAG, "getFriendList from DB isEmpty");
                            // An empty page still reports the DAO's cursor and hasMore, with an
                            // empty list, and no user info lookup is made.
                            callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, new ArrayList<BIMUserFullInfo>()));
                            return;
                        }

                        final List<Long> uids = new ArrayList<>();
                        for (BIMFriendInfo friendInfo : BIMFriendInfos) {
                            uids.add(friendInfo.getUid());
                        }
                        getUserFullInfoList(uids, false, new BIMResultCallback<List<BIMUserFullInfo>>() {

                            @Override
                            public void onSuccess(List<BIMUserFullInfo> BIMUserFullInfos) {
                                IMLog.i(TAG, "getFriendList  getUserFullInfoList success");
                                callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, BIMUserFullInfos));
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                IMLog.i(TAG, "getFriendList  getUserFullInfoList failed code:" + code);
                                callback.onFailed(code);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                }
            });
        } else {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * Paged blacklist read with the same shape as the paged getFriendList: DAO page, batch full
     * info without a refresh, and cursor plus hasMore carried over from the DAO result.
     */
    public void getBlackList(long cursor, long count, final BIMResultCallback<BIMUserInfoListResult> callback) {

        BIMContactDBHelper dbHelper = getDbHelper();
        if (dbHelper != null) {
            BIMBlackListDao blackListDao = dbHelper.getDao(BIMBlackListDao.class);
            blackListDao.getBlackList(cursor, count, new BIMResultCallback<BIMBlackListResult>() {
                @Override
                public void onSuccess(BIMBlackListResult result) {
                    if (callback != null) {
                        final long nextCursor = result.getNextCursor();
                        final boolean hasMore = result.isHasMore();
                        List<BIMBlackListFriendInfo> blacklist = result.getBlackList();
                        if (blacklist.isEmpty()) {
                            callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, new ArrayList<BIMUserFullInfo>()));
                            return;
                        }

                        final List<Long> uids = new ArrayList<>();
                        for (BIMBlackListFriendInfo blackListInfo : blacklist) {
                            uids.add(blackListInfo.getUid());
                        }
                        getUserFullInfoList(uids, false, new BIMResultCallback<List<BIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<BIMUserFullInfo> BIMUserFullInfos) {
                                callback.onSuccess(new BIMUserInfoListResult(nextCursor, hasMore, BIMUserFullInfos));
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                callback.onFailed(code);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(BIMErrorCode code) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                }
            });
        } else {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * Shortcut with refresh = false, so the manager may answer from cached info.
     */
    public void getUserFullInfo(long uid, final BIMResultCallback<BIMUserFullInfo> callback) {
        getUserFullInfo(uid, false, callback);
    }

    /**
     * Batch shortcut with refresh = false.
     */
    public void getUserFullInfoList(List<Long> uids, final BIMResultCallback<List<BIMUserFullInfo>> callback) {
        getUserFullInfoList(uids, false, callback);
    }

    /**
     * Every full-info lookup in this class passes through here or through getUserFullInfoList.
     * Before login they fail through callback.failed with BIM_SDK_NOT_READY, which the notify
     * methods turn into a logged, silent skip.
     */
    public void getUserFullInfo(long uid, boolean refresh, final BIMResultCallback<BIMUserFullInfo> callback) {
        if (userInfoManager != null) {
            userInfoManager.getUserFullInfo(uid, refresh, callback);
        } else {
            callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    public void getUserFullInfoList(List<Long> uids, boolean refresh, final BIMResultCallback<List<BIMUserFullInfo>> callback) {
        if (userInfoManager != null) {
            userInfoManager.getUserFullInfoList(uids, refresh, callback);
        } else {
            callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
        }
    }

    /**
     * fromServer picks the source: true asks the server and false reads local data. Before login
     * the callback gets BIM_SDK_NOT_READY.
     */
    public void getAllRobotFullInfo(boolean fromServer, final BIMResultCallback<List<BIMUserFullInfo>> callback) {
        if (userInfoManager == null) {
            callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
        } else if (fromServer) {
            userInfoManager.getRobotProfileFromServer(callback);
        } else {
            userInfoManager.getRobotProfileFromLocal(callback);
        }

    }

    /**
     * @param cursor       分页拉取cursor
     * @param count        分页拉取每页数量
     * @param callback     结果回调
     */
    public void getRobotFullInfo(long cursor, int count, final BIMResultCallback<BIMUserInfoListResult> callback) {
        // Negative cursor or count is rejected with BIM_PARAMETER_ERROR; zero passes. Parameters
        // are checked before login state, so bad arguments give PARAMETER_ERROR even when logged
        // out.
        if (cursor < 0 || count < 0) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        if (userInfoManager == null) {
            callback.failed(null, BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }
        userInfoManager.getRobotProfileFromServerPagination(cursor, count, callback);
    }

    /**
     * Serves the core's friend search through the one-argument getFriendList, so it uses cached
     * info. Each full info becomes an InnerFriendSearchInfo of uid, nickname, alias and portrait
     * URL, and errors go out as BIMErrorCode.getValue().
     */
    @Override
    public void getAllFriendList(final InnerFriendCallback<List<InnerFriendSearchInfo>> innerFriendCallback) {
        getFriendList(new BIMResultCallback<List<BIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<BIMUserFullInfo> BIMUserFullInfos) {
                List<InnerFriendSearchInfo> innerFriendInfos = new ArrayList<>();
                if (BIMUserFullInfos != null) {
                    for (BIMUserFullInfo info : BIMUserFullInfos) {
                        innerFriendInfos.add(new InnerFriendSearchInfo(info.getUid(), info.getNickName(), info.getAlias(), info.getPortraitUrl()));
                    }
                }
                if (innerFriendCallback != null) {
                    innerFriendCallback.onSuccess(innerFriendInfos);
                }
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (innerFriendCallback != null) {
                    innerFriendCallback.onFailed(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void getContactInfoList(List<Long> uids, final InnerFriendCallback<List<InnerFriendSearchInfo>> innerFriendCallback) {
        // Unlike getAllFriendList, this lookup passes refresh = true, so the info for the
        // requested uids is refreshed.
        getUserFullInfoList(uids, true, new BIMResultCallback<List<BIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<BIMUserFullInfo> BIMUserFullInfos) {
                List<InnerFriendSearchInfo> innerFriendInfos = new ArrayList<>();
                if (BIMUserFullInfos != null) {
                    for (BIMUserFullInfo info : BIMUserFullInfos) {
                        innerFriendInfos.add(new InnerFriendSearchInfo(info.getUid(), info.getNickName(), info.getAlias(), info.getPortraitUrl()));
                    }
                }
                if (innerFriendCallback != null) {
                    innerFriendCallback.onSuccess(innerFriendInfos);
                }
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (innerFriendCallback != null) {
                    innerFriendCallback.onFailed(errorCode.getValue());
                }
            }
        });
    }

    /**
     * Stores the listener, then adds an adapter to listenerList. The adapter maps friend add,
     * friend update and profile update to onInsertOrUpdate, maps friend delete to onDelete, and
     * ignores blacklist and apply events. Each call adds another adapter and earlier adapters stay
     * until onLogout clears the list. The adapter holds the listener passed in, not the field.
     */
    @Override
    public void setOnFriendChangedListener(OnFriendChangedListener listener) {
        this.onFriendChangedListener = listener;
        BIMFriendListener friendListener = new BIMFriendListener() {
            @Override
            public void onFriendAdd(BIMUserFullInfo bimUserFullInfo) {
                InnerFriendSearchInfo info = new InnerFriendSearchInfo(bimUserFullInfo.getUid(), bimUserFullInfo.getNickName(), bimUserFullInfo.getAlias(), bimUserFullInfo.getPortraitUrl());
                listener.onInsertOrUpdate(info);
            }

            @Override
            public void onFriendDelete(BIMUserFullInfo bimUserFullInfo) {
                InnerFriendSearchInfo info = new InnerFriendSearchInfo(bimUserFullInfo.getUid(), bimUserFullInfo.getNickName(), bimUserFullInfo.getAlias(), bimUserFullInfo.getPortraitUrl());
                listener.onDelete(info);
            }

            @Override
            public void onFriendUpdate(BIMUserFullInfo bimUserFullInfo) {
                InnerFriendSearchInfo info = new InnerFriendSearchInfo(bimUserFullInfo.getUid(), bimUserFullInfo.getNickName(), bimUserFullInfo.getAlias(), bimUserFullInfo.getPortraitUrl());
                listener.onInsertOrUpdate(info);
            }

            @Override
            public void onBlackListAdd(BIMUserFullInfo bimUserFullInfo) {

            }

            @Override
            public void onBlackListDelete(BIMUserFullInfo bimUserFullInfo) {

            }

            @Override
            public void onBlackListUpdate(BIMUserFullInfo bimUserFullInfo) {

            }

            @Override
            public void onFriendApply(BIMFriendApplyInfo bimFriendApplyInfo) {

            }

            @Override
            public void onFriendApplyUnreadCountChanged(int count) {

            }

            @Override
            public void onFriendAgree(BIMFriendApplyInfo bimFriendApplyInfo) {

            }

            @Override
            public void onFriendRefuse(BIMFriendApplyInfo bimFriendApplyInfo) {

            }

            @Override
            public void onUserProfileUpdate(BIMUserFullInfo bimUserFullInfo) {
                InnerFriendSearchInfo info = new InnerFriendSearchInfo(bimUserFullInfo.getUid(), bimUserFullInfo.getNickName(), bimUserFullInfo.getAlias(), bimUserFullInfo.getPortraitUrl());
                listener.onInsertOrUpdate(info);
            }
        };
        addFriendListener(friendListener);
    }

    /**
     * Returns the last listener passed to setOnFriendChangedListener; it is not cleared on logout.
     */
    public OnFriendChangedListener getOnFriendChangedListener() {
        return onFriendChangedListener;
    }

    private OnFriendChangedListener onFriendChangedListener;
    /**
     * Set in onLogin and null before the first login; deleteFriend checks for null before using
     * it.
     */
    private BIMFriendListener wrapperFriendListener;
    /**
     * Set in onLogin and removed in onLogout, so a logged-out session starts no cmd pullers.
     */
    private BIMConnectListener connectListener;
}
