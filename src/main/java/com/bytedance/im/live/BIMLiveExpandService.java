/*
 * Exposes the live-group (mass chat) operations of the messaging client and tracks the one live
 * group the current user has joined. Most public methods check their arguments, build a request
 * handler with an IRequestListener, and turn the handler's IMError into a BIMErrorCode for the
 * caller's callback. Joining creates a LiveLifeManager stored in liveGroupMap; connection changes,
 * media uploads, message refreshes and leaving all look that manager up by conversation short ID.
 * Events from the joined group reach the listeners registered here through fan-out listeners built
 * in joinLiveGroup. Server config passed to onConfigReady sets ping intervals and message-repair
 * delays.
 */
package com.bytedance.im.live;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.interfaces.BIMConnectListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMGroupInfo;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.BatchMarkMemberHandler;
import com.bytedance.im.imcloud.internal.link.handler.GetMarkTypeHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.MarkConversationHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.multimedia.UploaderManager;
import com.bytedance.im.imcloud.proto.BlockAction;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.ConversationsListPolicy;
import com.bytedance.im.imcloud.proto.GroupRole;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkAction;
import com.bytedance.im.imcloud.proto.updateBlockConversationWhiteMemberListAction;
import com.bytedance.im.imcloud.utils.BIMUidListMatch;
import com.bytedance.im.imcloud.utils.BIMUidMath;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.live.api.BIMLiveConversationListener;
import com.bytedance.im.live.api.BIMLiveGroupMarkTypeListener;
import com.bytedance.im.live.api.BIMLiveGroupMemberEventListener;
import com.bytedance.im.live.api.BIMLiveMessageListener;
import com.bytedance.im.live.api.enmus.BIMLiveGroupMarkTypeAction;
import com.bytedance.im.live.api.enmus.BIMMessagePriority;
import com.bytedance.im.live.api.model.BIMLiveGroupListResult;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkMemberFailedInfo;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkTypeChangeInfo;
import com.bytedance.im.live.api.model.BIMLiveJoinGroupResult;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;
import com.bytedance.im.live.api.model.BIMLiveMemberOnlineInfo;
import com.bytedance.im.live.api.model.BIMLiveMessageListResult;
import com.bytedance.im.live.api.model.MemberUpdateInfo;
import com.bytedance.im.live.hanlder.CreateLiveGroupHandler;
import com.bytedance.im.live.hanlder.DissolveLiveGroupHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupBlockListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupHistoryMessageHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupMemberListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupOnLineInfoHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupOnlineCountHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupOnlineListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupSilentWhiteListHandler;
import com.bytedance.im.live.hanlder.NewLiveMsgNotifyHandler;
import com.bytedance.im.live.hanlder.RemoveLiveGroupHandler;
import com.bytedance.im.live.hanlder.SendLiveMessageHandler;
import com.bytedance.im.live.hanlder.SilentLiveGroupHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupBatchMemberHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupBlockListHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupCoreInfoHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupMemberHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupSilentWhiteListHandler;
import com.bytedance.im.live.life.LiveLifeManager;
import com.bytedance.im.live.ping.LiveLifePingManager;
import com.bytedance.im.live.repair.DelayInfo;
import com.bytedance.im.live.repair.LiveMessageRepairManager;
import com.bytedance.im.live.reporter.BIMLiveReporter;
import com.bytedance.im.live.utils.BIMLiveUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BIMLiveExpandService implements ExpandService {
    private String TAG = "BIMLiveExpandService";
    /**
     * Conversation short ID to the life manager of a joined live group; joinLiveGroupInner refuses
     * a join while any entry exists, so the map holds at most one entry. leaveLiveGroup, a failed
     * join and onLogout remove entries.
     */
    private Map<Long, LiveLifeManager> liveGroupMap = new ConcurrentHashMap<>();

    /**
     * The four listener lists are copy-on-write, so the dispatch loops in joinLiveGroup iterate
     * over a snapshot; a listener can add or remove listeners while an event is being delivered
     * without a ConcurrentModificationException.
     */
    private List<BIMLiveMessageListener> messageListenerList = new CopyOnWriteArrayList<>();
    private List<BIMLiveGroupMarkTypeListener> markTypeListenerList = new CopyOnWriteArrayList<>();
    private List<BIMLiveConversationListener> conversationListenerList = new CopyOnWriteArrayList<>();
    private List<BIMLiveGroupMemberEventListener> memberEventListenerList = new CopyOnWriteArrayList<>();

    /**
     * The constructor wires the service into two places: the handler lookup, so live-message
     * notifications get a dedicated handler, and the connection listener, so every joined group
     * sees connect status changes.
     */
    public BIMLiveExpandService() {
        // The intercept returns NewLiveMsgNotifyHandler only for NEW_MASS_CHAT_MSG_NOTIFY and null
        // for every other command, so this intercept supplies a handler for that one command
        // alone.
        IMHandlerCenter.addFitHandlerIntercept(new IMHandlerCenter.FitHandlerIntercept() {
            @Override
            public IMBaseHandler fitHandler(IMCMD cmd, RequestItem item) {
                if (cmd == IMCMD.NEW_MASS_CHAT_MSG_NOTIFY) {
                    return new NewLiveMsgNotifyHandler();
                }
                return null;
            }
        });
        // Each status change is passed to every LiveLifeManager in liveGroupMap; with no group
        // joined the loop does nothing. Token invalidation is ignored here.
        BIMClient.getInstance().addConnectListener(new BIMConnectListener() {
            @Override
            public void onConnectStatusChanged(BIMConnectStatus status) {
                for (LiveLifeManager liveLifeManager : liveGroupMap.values()) {
                    liveLifeManager.onConnectChanged(status);
                }
            }

            @Override
            public void onTokenInvalid(BIMErrorCode errorCode) {
            }
        });
    }

    /**
     * Finds the manager for a conversation by its short ID, the same key joinLiveGroupInner stores
     * under; a null conversation or a group not joined gives null, and callers check for that
     * before using the result.
     */
    private LiveLifeManager getLiveLifeManager(BIMConversation conversation) {
        if (conversation != null) {
            return liveGroupMap.get(conversation.getConversationShortID());
        }
        return null;
    }

    /**
     * Maps a failed send to an error code: the server's common code wins, and the send status is
     * consulted only when that code is UNKNOWN. Example: code unknown and status 2 gives
     * BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT; status 4 or any value not listed falls through
     * the switch and stays UNKNOWN.
     */
    public static BIMErrorCode getSendErrorCode(int code, int status) {
        BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(code);
        if (errorCode == BIMErrorCode.UNKNOWN) {
            switch (status) {
                case 1:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_NOT_IN_CONVERSATION;
                    break;
                case 2:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT;
                    break;
                case 3:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_INTERCEPT_CALLBACK;
                    break;
                case 5:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_USER_SILENT;
                    break;
                case 6:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_STATUS_ERROR;
                    break;
                case 7:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST;
                    break;
                default:
                    break;
            }
        }
        return errorCode;
    }

    /**
     * The listener parameters share names with the fields but are single listeners; inside this
     * method the names refer to the parameters, which joinLiveGroup builds to fan each event out
     * to the field lists.
     */
    private void joinLiveGroupInner(long conversationID, MemberUpdateInfo info, BIMLiveMessageListener messageListenerList,
                                    BIMLiveGroupMemberEventListener memberEventListenerList, BIMLiveConversationListener conversationListenerList,
                                    BIMLiveGroupMarkTypeListener markTypeListenerList, BIMResultCallback<BIMLiveJoinGroupResult> resultCallback) {
        // A non-positive ID fails at once; resultCallback is used without a null check here, so
        // callers must pass one.
        if (conversationID <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // Only one live group can be joined at a time: any existing entry, including one whose
        // join is still in flight, makes this call fail with BIM_LIVE_GROUP_ALREADY_JOIN.
        if (this.liveGroupMap != null && this.liveGroupMap.size() > 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_LIVE_GROUP_ALREADY_JOIN);
            return;
        }

        // The manager is stored before join starts, so a second join that arrives while this one
        // is pending is refused by the check above.
        LiveLifeManager liveLifeManager = new LiveLifeManager(this);
        this.liveGroupMap.put(conversationID, liveLifeManager);
        liveLifeManager.join(conversationID, info, new BIMResultCallback<BIMLiveJoinGroupResult>() {
            @Override
            public void onSuccess(BIMLiveJoinGroupResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                // A failed join drops the entry so a later join for any group can proceed; success
                // leaves the entry in place until leave or logout.
                liveGroupMap.remove(conversationID);
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }
        }, messageListenerList, memberEventListenerList, conversationListenerList, markTypeListenerList);
    }

    /**
     * Listeners added here are read at dispatch time by the fan-out listener from joinLiveGroup,
     * so adding one after joining still delivers later events.
     */
    public void addLiveConversationListener(BIMLiveConversationListener listener) {
        this.conversationListenerList.add(listener);
    }

    /**
     * Promotes members by numeric ID; validation and the status-7 error mapping are done in
     * setLiveGroupMemberRole, with no string IDs passed.
     */
    public void addLiveGroupAdmin(long conversationID, List<Long> participantID, BIMSimpleCallback simpleCallback) {
        setLiveGroupMemberRole(conversationID, participantID, null, BIMMemberRole.BIM_MEMBER_ROLE_ADMIN, simpleCallback);
    }

    /**
     * Builds a BIMUidListMatch from the string IDs and passes both lists it gives to
     * setLiveGroupMemberRole, which accepts the request if either list is non-empty.
     */
    public void addLiveGroupAdminString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        BIMUidListMatch match = new BIMUidListMatch(uids);
        setLiveGroupMemberRole(conversationId, match.getUidList(), match.getUidStrList(), BIMMemberRole.BIM_MEMBER_ROLE_ADMIN, callback);
    }

    public void addLiveGroupMarkTypeListener(BIMLiveGroupMarkTypeListener listener) {
        this.markTypeListenerList.add(listener);
    }

    /**
     * Blocks members for blockTime using the shared block-list handler with BLOCK_MEMBER and
     * BLOCK; the silent-list methods send the same request with SILENT_MEMBER instead.
     */
    public void addLiveGroupMemberBlockList(long conversationID, List<Long> memberIDs, long blockTime,
                                            BIMSimpleCallback simpleCallback) {
        // Zero IDs, empty member lists and negative durations are rejected locally; a blockTime of
        // zero passes this check. The callback is called without a null check on this path.
        if (conversationID <= 0 || memberIDs == null || memberIDs.isEmpty() || blockTime < 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).doRequest(conversationID, memberIDs, null, blockTime, BlockAction.BLOCK_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * String-ID form of the block call: the same checks, then the match object's numeric and
     * string lists are both sent with BLOCK_MEMBER and BLOCK.
     */
    public void addLiveGroupMemberBlockListString(long conversationId, List<String> uids, long expiredDuration, BIMSimpleCallback callback) {
        if (conversationId <= 0 || uids == null || uids.isEmpty() || expiredDuration < 0) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).doRequest(conversationId, match.getUidList(), match.getUidStrList(), expiredDuration, BlockAction.BLOCK_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * Writes ext onto the current user's own member record in the group, taking both the numeric
     * and the string user ID from the client; no argument is checked locally.
     */
    public void addLiveGroupMemberExt(long conversationID, Map<String, String> ext,
                                      BIMSimpleCallback simpleCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).addExt(conversationID, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(), ext);
    }

    public void addLiveGroupMemberListener(BIMLiveGroupMemberEventListener listener) {
        this.memberEventListenerList.add(listener);
    }

    /**
     * Silences members for blockTime: the same handler and checks as the block call, with
     * SILENT_MEMBER as the action.
     */
    public void addLiveGroupMemberSilentList(long conversationID, List<Long> memberIDs, long blockTime,
                                             BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0 || memberIDs == null || memberIDs.isEmpty() || blockTime < 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        new UpdateLiveGroupBlockListHandler(
                new IRequestListener<Boolean>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (simpleCallback != null) {
                            simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess();
                        }
                    }
                }
        ).doRequest(conversationID, memberIDs, null, blockTime, BlockAction.SILENT_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * String-ID form of the silence call, sending both lists derived by BIMUidListMatch with
     * SILENT_MEMBER and BLOCK.
     */
    public void addLiveGroupMemberSilentListString(long conversationId, List<String> uids, long expiredDuration, BIMSimpleCallback callback) {
        if (conversationId <= 0 || uids == null || uids.isEmpty() || expiredDuration < 0) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new UpdateLiveGroupBlockListHandler(
                new IRequestListener<Boolean>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }
        ).doRequest(conversationId, match.getUidList(), match.getUidStrList(), expiredDuration, BlockAction.SILENT_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * Adds numeric IDs to the silent white list with action Add; unlike the string form, nothing
     * is checked before the request is sent.
     */
    public void addLiveGroupMemberSilentWhiteList(long conversationID, List<Long> memberIDs,
                                                  BIMSimpleCallback simpleCallback) {
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateWhiteList(conversationID, memberIDs, null, updateBlockConversationWhiteMemberListAction.Add);
    }

    /**
     * An empty or null string list fails with BIM_PARAMETER_ERROR before any request; this method,
     * unlike most validation paths, checks the callback for null first.
     */
    public void addLiveGroupMemberSilentWhiteListString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        if (Lists.isEmpty(uids)) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateWhiteList(conversationId, match.getUidList(), match.getUidStrList(), updateBlockConversationWhiteMemberListAction.Add);
    }

    /**
     * Listeners added here receive receive, send, update and delete events for the joined group
     * through the fan-out listener built in joinLiveGroup.
     */
    public void addLiveGroupMessageListener(BIMLiveMessageListener listener) {
        this.messageListenerList.add(listener);
    }

    /**
     * Creates a live group of type MASS_CHAT from groupInfo; a null groupInfo sends null for the
     * ext map, name, avatar, description and notice. The result and a timing report are produced
     * in the listener.
     */
    public void createLiveGroup(BIMGroupInfo groupInfo,
                                BIMResultCallback<BIMConversation> callback) {
        // Start time for the creation report; both outcomes report it with the end time taken
        // inside the listener.
        final long lastCreateLiveTime = System.currentTimeMillis();
        new CreateLiveGroupHandler(new IRequestListener<Conversation>() {
            @Override
            public void onFailure(IMError imError) {
                BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(imError.getCode());
                if (callback != null) {
                    // status 8 maps to the live group creation limit error
                    if (errorCode == BIMErrorCode.UNKNOWN && imError.getStatus() == 8) {
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_CREATE_LIVE_MORE_THAN_LIMIT;
                    }
                    callback.onFailed(errorCode);
                }
                // The failure report is made even when callback is null, with -1 as the
                // conversation ID and the final mapped error code.
                BIMLiveReporter.getInstance().reportCreateLive(false, lastCreateLiveTime, System.currentTimeMillis(), -1, errorCode.getValue(), errorCode.getDesc());
            }

            @Override
            public void onSuccess(Conversation conversation) {
                // The raw Conversation is wrapped before the callback so the report can use the
                // wrapper's short ID.
                BIMConversation bimConversation = new BIMConversation(conversation);
                if (callback != null) {
                    callback.onSuccess(bimConversation);
                }
                BIMLiveReporter.getInstance().reportCreateLive(true, lastCreateLiveTime, System.currentTimeMillis(),
                        bimConversation.getConversationShortID(), 0, "");
            }
        }).create(0
                , IMEnum.ConversationType.MASS_CHAT,
                null, null
                , groupInfo == null ? null : groupInfo.getMap()
                , groupInfo == null ? null : groupInfo.getName()
                , groupInfo == null ? null : groupInfo.getAvatarUrl()
                , groupInfo == null ? null : groupInfo.getDesc()
                , groupInfo == null ? null : groupInfo.getNotice()
                , null);
    }

    /**
     * Dissolves the group on the server; this does not touch liveGroupMap, so a local entry for
     * the same group stays until leave or logout.
     */
    public void dissolveLiveGroup(long conversationID, BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new DissolveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).dissolve(conversationID);
    }

    /**
     * Pages through all live groups with ConversationsListPolicy.ALL, starting at startIndex for
     * count entries; count must be positive and the callback is called without null checks, so it
     * must be non-null.
     */
    public void getAllLiveGroupList(long startIndex, int count,
                                    BIMResultCallback<BIMLiveGroupListResult> simpleCallback) {
        if (count <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        new GetLiveGroupListHandler(new IRequestListener<BIMLiveGroupListResult>() {
            @Override
            public void onSuccess(BIMLiveGroupListResult data) {
                simpleCallback.onSuccess(data);
            }

            @Override
            public void onFailure(IMError imError) {
                simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
            }
        }).getLiveGroupList(startIndex, count, ConversationsListPolicy.ALL);
    }

    /**
     * Direct lookup by short ID for collaborators; returns null when that group is not joined.
     */
    public LiveLifeManager getLifeManger(long conversationId) {
        return liveGroupMap.get(conversationId);
    }

    /**
     * Fetches one live group's conversation data from the server; it does not require the group to
     * be joined.
     */
    public void getLiveGroup(long conversationID, BIMResultCallback<BIMConversation> callback) {
        if (conversationID <= 0) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupHandler(new IRequestListener<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get(conversationID);
    }

    /**
     * Loads count messages of history from currentMsgIndex through the handler; only the
     * conversation ID is checked locally, the index and count are passed on unchanged.
     */
    public void getLiveGroupHistoryMessageList(long conversationID, long currentMsgIndex, long loadCount,
                                               BIMResultCallback<BIMLiveMessageListResult> simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupHistoryMessageHandler(new IRequestListener<BIMLiveMessageListResult>() {
            @Override
            public void onSuccess(BIMLiveMessageListResult data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).getHistory(conversationID, currentMsgIndex, loadCount);
    }

    /**
     * Reads the mark types set on the group; the list is passed to the callback as the handler
     * returns it.
     */
    public void getLiveGroupMarkTypeList(long conversationID, BIMResultCallback<List<String>> simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetMarkTypeHandler(new IRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get(conversationID);
    }

    /**
     * Reads blocked members a page at a time by delegating to the private overload with
     * BLOCK_MEMBER; the silent-list reader uses the same path with SILENT_MEMBER.
     */
    public void getLiveGroupMemberBlockList(long conversationID, long pageNumber,
                                            long pageSize, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        if (conversationID <= 0 || pageSize <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        getLiveGroupMemberBlockList(conversationID, pageNumber, pageSize,
                BlockAction.BLOCK_MEMBER, simpleCallback);
    }

    /**
     * Reuses the online-info request for a single member and returns only the member object of the
     * first result.
     */
    public void getLiveGroupMemberInfo(long conversationID, long participantID,
                                       BIMResultCallback<BIMMember> simpleCallback) {
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> data) {
                if (simpleCallback != null) {
                    // A null or empty answer is reported as UNKNOWN rather than as success with no
                    // member.
                    if (data == null || data.isEmpty()) {
                        simpleCallback.onFailed(BIMErrorCode.UNKNOWN);
                    } else {
                        simpleCallback.onSuccess(data.get(0).getMember());
                    }
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get(conversationID, Collections.singletonList(participantID), null);
    }

    /**
     * String-ID form of the single-member lookup; the uid is wrapped in a one-element list for
     * BIMUidListMatch and both derived lists are sent. No local check is made on the uid.
     */
    public void getLiveGroupMemberInfoString(long conversationId, String uid, BIMResultCallback<BIMMember> callback) {
        BIMUidListMatch match = new BIMUidListMatch(Collections.singletonList(uid));
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> data) {
                if (callback != null) {
                    if (data == null || data.isEmpty()) {
                        callback.onFailed(BIMErrorCode.UNKNOWN);
                    } else {
                        callback.onSuccess(data.get(0).getMember());
                    }
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get(conversationId, match.getUidList(), match.getUidStrList());
    }

    /**
     * Pages through group members; pageSize is checked as a long and then narrowed to int for the
     * handler.
     */
    public void getLiveGroupMemberList(long conversationID, long pageNumber,
                                       long pageSize, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        if (conversationID <= 0 || pageSize <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupMemberListHandler(
                new IRequestListener<BIMLiveMemberListResult>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (simpleCallback != null) {
                            simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(BIMLiveMemberListResult result) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(result);
                        }
                    }
                }
        ).get(conversationID, pageNumber, (int) pageSize);
    }

    /**
     * Returns online info for the given numeric IDs; an empty list fails locally, and the callback
     * must be non-null because both branches call it directly.
     */
    public void getLiveGroupMemberOnlineInfo(long conversationID, List<Long> participantIDList,
                                             BIMResultCallback<List<BIMLiveMemberOnlineInfo>> simpleCallback) {
        if (conversationID <= 0 || participantIDList == null || participantIDList.isEmpty()) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> data) {
                simpleCallback.onSuccess(data);
            }

            @Override
            public void onFailure(IMError imError) {
                simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
            }
        }).get(conversationID, participantIDList, null);
    }

    /**
     * String-ID form of the online-info query, sending both lists from BIMUidListMatch.
     */
    public void getLiveGroupMemberOnlineInfoString(long conversationId, List<String> uids, BIMResultCallback<List<BIMLiveMemberOnlineInfo>> callback) {
        if (conversationId <= 0 || uids == null || uids.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch match = new BIMUidListMatch(uids);
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(IMError imError) {
                callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
            }
        }).get(conversationId, match.getUidList(), match.getUidStrList());
    }

    /**
     * Pages through online members without a search term; the overload further down adds one.
     */
    public void getLiveGroupMemberOnlineList(long conversationID, long pageNumber,
                                             long pageSize, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        if (conversationID <= 0 || pageSize <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnlineListHandler(
                new IRequestListener<BIMLiveMemberListResult>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (simpleCallback != null) {
                            simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(BIMLiveMemberListResult result) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(result);
                        }
                    }
                }
        ).load(conversationID, pageNumber, pageSize);
    }

    /**
     * Reads silenced members through the same private block-list reader, with SILENT_MEMBER as the
     * action.
     */
    public void getLiveGroupMemberSilentList(long conversationID, long pageNumber,
                                             long pageSize, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        if (conversationID <= 0 || pageSize <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        getLiveGroupMemberBlockList(conversationID, pageNumber,
                pageSize, BlockAction.SILENT_MEMBER, simpleCallback);
    }

    /**
     * Pages through the silent white list; no argument is checked locally.
     */
    public void getLiveGroupMemberSilentWhiteList(long conversationID, long pageNumber,
                                                  long pageSize, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        new GetLiveGroupSilentWhiteListHandler(
                new IRequestListener<BIMLiveMemberListResult>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (simpleCallback != null) {
                            simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(BIMLiveMemberListResult result) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(result);
                        }
                    }
                }
        ).get(conversationID, pageNumber, pageSize);
    }

    /**
     * Gets the group's online member count from the server as a Long.
     */
    public void getLiveGroupOnLineCount(long conversationID,
                                        BIMResultCallback<Long> simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnlineCountHandler(new IRequestListener<Long>() {
            @Override
            public void onSuccess(Long data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get(conversationID);
    }

    /**
     * Same paging as getAllLiveGroupList but with ConversationsListPolicy.OWN, so the server
     * filters to groups the user owns.
     */
    public void getOwnerLiveGroupList(long startIndex, int count,
                                      BIMResultCallback<BIMLiveGroupListResult> simpleCallback) {
        if (count <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        new GetLiveGroupListHandler(new IRequestListener<BIMLiveGroupListResult>() {
            @Override
            public void onSuccess(BIMLiveGroupListResult data) {
                simpleCallback.onSuccess(data);
            }

            @Override
            public void onFailure(IMError imError) {
                simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
            }
        }).getLiveGroupList(startIndex, count, ConversationsListPolicy.OWN);
    }

    /**
     * service init
     */
    @Override
    public void init(Application context, IMAccessor accessor) {
        IMLog.i(TAG, "init()");
    }

    /**
     * Joins without member info by passing null to the full overload, which supplies the fan-out
     * listeners and reporting.
     */
    public void joinLiveGroup(long conversationID, BIMResultCallback<BIMLiveJoinGroupResult> resultCallback) {
        joinLiveGroup(conversationID, null, resultCallback);
    }

    /**
     * Removes the given numeric IDs from the group; only the string list is null here.
     */
    public void kickLiveGroupMemberList(long conversationID, List<Long> memberIDs,
                                        BIMSimpleCallback simpleCallback) {

        if (conversationID <= 0 || memberIDs == null || memberIDs.isEmpty()) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        new RemoveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).remove(conversationID, memberIDs, null);
    }

    /**
     * String-ID form of the kick, with the same checks and both lists from BIMUidListMatch.
     */
    public void kickLiveGroupMemberListString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        if (conversationId <= 0 || uids == null || uids.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new RemoveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).remove(conversationId, match.getUidList(), match.getUidStrList());
    }

    /**
     * Leaving is only possible for a group joined through this service; the ID must be positive
     * and present in liveGroupMap.
     */
    public void leaveLiveGroup(long conversationID, final BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        LiveLifeManager liveLifeManager = liveGroupMap.get(conversationID);
        if (null == liveLifeManager) {
            simpleCallback.onFailed(BIMErrorCode.BIM_LIVE_GROUP_NOT_IN_GROUP);
            return;
        }
        // The entry is removed right after leave is started, without waiting for its callback, so
        // a new join is allowed at once whatever leave's outcome.
        liveLifeManager.leave(simpleCallback);
        liveGroupMap.remove(conversationID);
    }

    /**
     * Adds or deletes mark types on the group itself; the action is translated to the request's
     * MarkAction here.
     */
    public void manageLiveGroupMarkTypes(long conversationID,
                                         BIMLiveGroupMarkTypeAction action,
                                         List<String> markTypes,
                                         BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0 || Lists.isEmpty(markTypes)) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // Only ADD and DELETE are mapped; any other action, including null, fails with
        // BIM_PARAMETER_ERROR before a request is made.
        MarkAction markAction;
        if (action == BIMLiveGroupMarkTypeAction.ADD) {
            markAction = MarkAction.ADD;
        } else if (action == BIMLiveGroupMarkTypeAction.DELETE) {
            markAction = MarkAction.DELETE;
        } else {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        new MarkConversationHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).markConversation(conversationID, markAction, markTypes);
    }

    /**
     * Applies mark types to members by numeric ID; action is passed through as given, and the
     * callback receives the per-member failure list from the handler.
     */
    public void markLiveGroupMemberList(long conversationID, List<Long> participantList,
                                        BIMLiveGroupMarkTypeAction action,
                                        List<String> markTypes,
                                        BIMResultCallback<List<BIMLiveGroupMarkMemberFailedInfo>> resultCallback) {
        if (conversationID <= 0
                || Lists.isEmpty(markTypes)
                || Lists.isEmpty(participantList)) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new BatchMarkMemberHandler(new IRequestListener<List<BIMLiveGroupMarkMemberFailedInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveGroupMarkMemberFailedInfo> data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).mark(conversationID, participantList, null, markTypes, action);
    }

    /**
     * String-ID form of member marking, with the same checks and both lists from BIMUidListMatch.
     */
    public void markLiveGroupMemberListString(long conversationId, List<String> uids, BIMLiveGroupMarkTypeAction action, List<String> markTypes, BIMResultCallback<List<BIMLiveGroupMarkMemberFailedInfo>> callback) {
        if (conversationId <= 0
                || Lists.isEmpty(markTypes)
                || Lists.isEmpty(uids)) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new BatchMarkMemberHandler(new IRequestListener<List<BIMLiveGroupMarkMemberFailedInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveGroupMarkMemberFailedInfo> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).mark(conversationId, match.getUidList(), match.getUidStrList(), markTypes, action);
    }

    /**
     * Reads a JSON array of objects with conf_name and conf_value and applies the three settings
     * it knows; names it does not know are skipped. Example: an entry named
     * massConversationTickerDuration with value 30 calls LiveLifePingManager.setInterval(30).
     */
    @Override
    public void onConfigReady(String value) {
        IMLog.i(TAG, "onConfigReady()");
        // apply ping interval and message repair delay settings
        try {
            // If value is not a JSON array the constructor throws and the outer catch logs it, so
            // no setting is applied.
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is cast to JSONObject; only JSONException is caught by the outer
                // handler.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // getString throws JSONException when conf_name is missing, which ends the loop
                // and skips the remaining entries.
                String txt = jsonObject.getString("conf_name");
                if (TextUtils.isEmpty(txt)) {
                    continue;
                }
                if (txt.equals("massConversationTickerDuration")) {
                    // Each setting has its own try so a bad conf_value is logged and the loop
                    // moves on to the next entry.
                    try {
                        long interval = jsonObject.getLong("conf_value");
                        LiveLifePingManager.setInterval(interval);
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDuration: " + interval);
                    } catch (Exception e) {
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDuration failed message: " + e.getMessage());
                    }
                } else if (txt.equals("massConversationTickerDurationShort")) {
                    try {
                        long interval = jsonObject.getLong("conf_value");
                        LiveLifePingManager.setShortInterval(interval);
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDurationShort: " + interval);
                    } catch (Exception e) {
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDurationShort failed message: " + e.getMessage());
                    }

                } else if (txt.equals("massConversationPullIndexV2Interval")) {
                    try {
                        String config = jsonObject.getString("conf_value");
                        // The anonymous TypeToken subclass keeps the generic element type, so the
                        // JSON array in conf_value is parsed into DelayInfo objects rather than
                        // untyped maps.
                        java.lang.reflect.Type type = new TypeToken<ArrayList<DelayInfo>>() {
                        }.getType();
                        // conf_value is read as a string holding JSON, parsed a second time into
                        // the delay list for LiveMessageRepairManager.
                        ArrayList<DelayInfo> delayList = (ArrayList<DelayInfo>) BIMLiveUtils.fromJson(config, type);
                        IMLog.i(TAG, "onConfigReady() massConversationPullIndexV2Interval: " + delayList);
                        LiveMessageRepairManager.setDelayInfoList(delayList);
                    } catch (Exception e) {
                        IMLog.i(TAG, "onConfigReady() massConversationPullIndexV2Interval failed message: " + e.getMessage());
                    }
                }

            }
        } catch (JSONException e) {
            // Logs the exception together with its stack trace; settings applied before the
            // failure stay in effect.
            IMLog.i(TAG, "onConfigReady JSONException e:" + e + " stack: " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLogin(Application app, long uid) {
    }

    /**
     * Logout drops every joined-group manager without calling leave on it, so after logout a new
     * join is not blocked by an old entry.
     */
    @Override
    public void onLogout() {
        IMLog.i(TAG, "logout()");
        this.liveGroupMap.clear();
    }

    /**
     * Asks the upload manager to refresh the media URLs of message; on success the caller gets the
     * refreshed message first, and then the joined group's manager is told to update it.
     */
    public void refreshLiveGroupMediaMessage(BIMMessage message, BIMResultCallback<BIMMessage> simpleCallback) {
        BIMClient.getInstance().getUploaderManager().refreshMediaUrl(0, message, true, new BIMResultCallback<BIMMessage>() {
            @Override
            public void onSuccess(BIMMessage msg) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(msg);
                }
                // The manager is looked up by the original message's short ID; if that group is
                // not joined, only the caller sees the refreshed message.
                LiveLifeManager liveLifeManager = liveGroupMap.get(message.getConversationShortID());
                if (liveLifeManager != null) {
                    liveLifeManager.onUpdateMessage(msg);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(code);
                }
            }
        });
    }

    /**
     * Removal takes effect for events dispatched after the call; a dispatch already running keeps
     * its snapshot.
     */
    public void removeLiveConversationListener(BIMLiveConversationListener listener) {
        this.conversationListenerList.remove(listener);
    }

    /**
     * Demotes admins by setting their role to BIM_MEMBER_ROLE_NORMAL through
     * setLiveGroupMemberRole.
     */
    public void removeLiveGroupAdmin(long conversationID, List<Long> participantID,
                                     BIMSimpleCallback simpleCallback) {
        setLiveGroupMemberRole(conversationID, participantID, null, BIMMemberRole.BIM_MEMBER_ROLE_NORMAL, simpleCallback);
    }

    /**
     * String-ID form of the demotion, passing both lists from BIMUidListMatch.
     */
    public void removeLiveGroupAdminString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        BIMUidListMatch match = new BIMUidListMatch(uids);
        setLiveGroupMemberRole(conversationId, match.getUidList(), match.getUidStrList(), BIMMemberRole.BIM_MEMBER_ROLE_NORMAL, callback);
    }

    public void removeLiveGroupMarkTypeListener(BIMLiveGroupMarkTypeListener listener) {
        this.markTypeListenerList.remove(listener);
    }

    /**
     * Unblocks members with BlockStatus.UNBLOCK; the duration sent is 0 because no block time
     * applies.
     */
    public void removeLiveGroupMemberBlockList(long conversationID, List<Long> memberIDs,
                                               BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0 || memberIDs == null || memberIDs.isEmpty()) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // Same handler and listener shape as the block call; only the status and duration differ.
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).doRequest(conversationID, memberIDs, null, 0, BlockAction.BLOCK_MEMBER, BlockStatus.UNBLOCK);

    }

    /**
     * String-ID form of unblocking, with the same checks and both derived lists.
     */
    public void removeLiveGroupMemberBlockListString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        if (conversationId <= 0 || uids == null || uids.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).doRequest(conversationId, match.getUidList(), match.getUidStrList(), 0, BlockAction.BLOCK_MEMBER, BlockStatus.UNBLOCK);
    }

    public void removeLiveGroupMemberListener(BIMLiveGroupMemberEventListener listener) {
        this.memberEventListenerList.remove(listener);
    }

    /**
     * Lifts silencing with SILENT_MEMBER and UNBLOCK, sending 0 as the duration.
     */
    public void removeLiveGroupMemberSilentList(long conversationID, List<Long> memberIDs,
                                                BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0 || memberIDs == null || memberIDs.isEmpty()) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).doRequest(conversationID, memberIDs, null, 0, BlockAction.SILENT_MEMBER, BlockStatus.UNBLOCK);
    }

    /**
     * String-ID form of lifting silence, with the same checks as the numeric form.
     */
    public void removeLiveGroupMemberSilentListString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        if (conversationId <= 0 || uids == null || uids.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).doRequest(conversationId, match.getUidList(), match.getUidStrList(), 0, BlockAction.SILENT_MEMBER, BlockStatus.UNBLOCK);
    }

    /**
     * Removes numeric IDs from the silent white list with action Remove; nothing is checked
     * locally.
     */
    public void removeLiveGroupMemberSilentWhiteList(long conversationID, List<Long> memberIDs,
                                                     BIMSimpleCallback simpleCallback) {
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateWhiteList(conversationID, memberIDs, null, updateBlockConversationWhiteMemberListAction.Remove);
    }

    /**
     * An empty or null list fails locally with a null-checked callback; otherwise both derived
     * lists are sent with Remove.
     */
    public void removeLiveGroupMemberSilentWhiteListString(long conversationId, List<String> uids, BIMSimpleCallback callback) {
        if (Lists.isEmpty(uids)) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        BIMUidListMatch match = new BIMUidListMatch(uids);
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateWhiteList(conversationId, match.getUidList(), match.getUidStrList(), updateBlockConversationWhiteMemberListAction.Remove);
    }

    public void removeLiveGroupMessageListener(BIMLiveMessageListener listener) {
        this.messageListenerList.remove(listener);
    }

    /**
     * Sends at BIMMessagePriority.NORMAL through the full overload, which picks the media or
     * direct path.
     */
    public void sendLiveGroupMessage(BIMMessage message, BIMConversation conversation,
                                     BIMSendCallback simpleCallback) {
        sendLiveGroupMessage(message, conversation, BIMMessagePriority.NORMAL, simpleCallback);
    }

    /**
     * Updates the group description; only the conversation ID is checked, and a null description
     * is passed to the handler unchanged.
     */
    public void setLiveGroupDescription(long conversationID, String description,
                                        BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateDesc(conversationID, description);
    }

    /**
     * Updates the group icon URL through the same core-info handler as name, notice and
     * description.
     */
    public void setLiveGroupIcon(long conversationID, String iconURL,
                                 BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateIcon(conversationID, iconURL);
    }

    /**
     * Changes the alias on the current user's own member record, using both forms of the current
     * user ID.
     */
    public void setLiveGroupMemberAlias(long conversationID, String alias,
                                        BIMSimpleCallback simpleCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateAlias(conversationID, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(),  alias);
    }

    /**
     * Changes the avatar URL on the current user's own member record.
     */
    public void setLiveGroupMemberAvatar(long conversationID, String avatarURL,
                                         BIMSimpleCallback simpleCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateAvatar(conversationID, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(), avatarURL);
    }

    /**
     * Sends alias, avatar URL and ext together for the current user; updateMemInfo is dereferenced
     * without a check, so it must be non-null.
     */
    public void setLiveGroupMemberInfo(long conversationID, MemberUpdateInfo updateMemInfo, BIMSimpleCallback callback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateMemberInfo(conversationID, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(),
                updateMemInfo.getAlias(), true, updateMemInfo.getAvatarUrl(), true, updateMemInfo.getExt());
    }

    /**
     * Shared role change for the admin methods; the request is accepted if either the numeric or
     * the string list has entries.
     */
    public void setLiveGroupMemberRole(long conversationID, List<Long> participantIDs,
                                       List<String> participantUidStrs, BIMMemberRole role,
                                       BIMSimpleCallback simpleCallback) {
        // Example: an empty numeric list with one string ID passes; both lists empty, or role
        // BIM_MEMBER_ROLE_UNKNOWN, fails with BIM_PARAMETER_ERROR.
        if (conversationID <= 0 || (Lists.isEmpty(participantIDs) && Lists.isEmpty(participantUidStrs))
                || (role == BIMMemberRole.BIM_MEMBER_ROLE_UNKNOWN)) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupBatchMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    BIMErrorCode errorCode =
                            BIMErrorCode.getServerCommonErrorCode(imError.getCode());
                    // When the common code is UNKNOWN and the status is 7, the failure is reported
                    // as BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK; other statuses stay UNKNOWN.
                    if (errorCode == BIMErrorCode.UNKNOWN && imError.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK;
                    }
                    simpleCallback.onFailed(errorCode);
                }
            }
        }).changeRole(conversationID, participantIDs, participantUidStrs, role.getValue());
    }

    /**
     * Renames the group through the core-info handler; the name itself is not checked.
     */
    public void setLiveGroupName(long conversationID, String name, BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateName(conversationID, name);
    }

    /**
     * Updates the group notice through the core-info handler.
     */
    public void setLiveGroupNotice(long conversationID, String notice,
                                   BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).updateNotice(conversationID, notice);
    }

    /**
     * Turns group-wide silence on or off by passing isSilent to the silent handler.
     */
    public void setLiveGroupSilent(long conversationID, boolean isSilent,
                                   BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // The leading false is passed to setSilent as it stands; isSilent and the conversation ID
        // follow it.
        new SilentLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).setSilent(false, isSilent, conversationID);
    }

    /**
     * Transfers ownership by giving the target the OWNER role through the member handler; both IDs
     * must be positive.
     */
    public void transLiveGroupOwner(long conversationID, long participantID,
                                    BIMSimpleCallback simpleCallback) {
        if (conversationID <= 0 || participantID <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (simpleCallback != null) {
                    BIMErrorCode errorCode =
                            BIMErrorCode.getServerCommonErrorCode(imError.getCode());
                    // Same status-7 mapping as setLiveGroupMemberRole, applied only when the
                    // common code is UNKNOWN.
                    if (errorCode == BIMErrorCode.UNKNOWN && imError.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK;
                    }
                    simpleCallback.onFailed(errorCode);
                }
            }
        }).changeRole(conversationID, participantID, null, GroupRole.OWNER.getValue());
    }

    /**
     * String-ID form of the transfer; an empty uid fails locally.
     */
    public void transLiveGroupOwnerString(long conversationId, String uid, BIMSimpleCallback callback) {
        if (conversationId <= 0 || TextUtils.isEmpty(uid)) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // BIMUidMath gives the numeric and string forms sent to changeRole.
        BIMUidMath uidMath = new BIMUidMath(uid);
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError imError) {
                if (callback != null) {
                    BIMErrorCode errorCode =
                            BIMErrorCode.getServerCommonErrorCode(imError.getCode());
                    if (errorCode == BIMErrorCode.UNKNOWN && imError.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK;
                    }
                    callback.onFailed(errorCode);
                }
            }
        }).changeRole(conversationId, uidMath.getUid(), uidMath.getUidStr(), GroupRole.OWNER.getValue());
    }

    /**
     * service uninit
     */
    @Override
    public void unInit(Application context) {
        IMLog.i(TAG, "uninit()");
    }

    /**
     * private API, action may only block or silent
     */
    private void getLiveGroupMemberBlockList(long conversationID, long pageNumber,
                                             long pageSize, BlockAction action, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        // The checks repeat the public callers' so they also hold if this overload is called
        // directly.
        if (conversationID <= 0 || pageSize <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupBlockListHandler(
                new IRequestListener<BIMLiveMemberListResult>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (simpleCallback != null) {
                            simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(BIMLiveMemberListResult result) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(result);
                        }
                    }
                }
        ).get(conversationID, pageNumber, pageSize, action);
    }

    /**
     * Online-member paging with a search string passed to the handler unchanged; a null search is
     * not checked locally.
     */
    public void getLiveGroupMemberOnlineList(long conversationID, long pageNumber, long pageSize, String search, BIMResultCallback<BIMLiveMemberListResult> simpleCallback) {
        if (conversationID <= 0 || pageSize <= 0) {
            simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnlineListHandler(
                new IRequestListener<BIMLiveMemberListResult>() {
                    @Override
                    public void onFailure(IMError error) {
                        if (simpleCallback != null) {
                            simpleCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(error.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(BIMLiveMemberListResult result) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(result);
                        }
                    }
                }
        ).load(conversationID, pageNumber, pageSize, search);
    }

    /**
     * Joins and links the group's events to the listener lists: each fan-out listener below loops
     * over the matching field list when an event arrives, so registration changes after joining
     * still take effect.
     */
    public void joinLiveGroup(long conversationID, MemberUpdateInfo memberUpdateInfo, BIMResultCallback<BIMLiveJoinGroupResult> resultCallback) {
        // Start time for the join report made in the final callback, on both success and failure.
        final long iStartJoinTime = System.currentTimeMillis();
        // This listener forwards each of the four message events to every registered message
        // listener in order.
        joinLiveGroupInner(conversationID, memberUpdateInfo, new BIMLiveMessageListener() {
            @Override
            public void onDeleteMessage(BIMMessage msg) {
                // Iteration happens at event time, so with no listener registered the event is
                // dropped.
                for (BIMLiveMessageListener listener : messageListenerList) {
                    listener.onDeleteMessage(msg);
                }
            }

            @Override
            public void onReceiveMessage(BIMMessage msg) {
                for (BIMLiveMessageListener listener : messageListenerList) {
                    listener.onReceiveMessage(msg);
                }
            }

            @Override
            public void onSendMessage(BIMMessage msg) {
                for (BIMLiveMessageListener listener : messageListenerList) {
                    listener.onSendMessage(msg);
                }
            }

            @Override
            public void onUpdateMessage(BIMMessage msg) {
                for (BIMLiveMessageListener listener : messageListenerList) {
                    listener.onUpdateMessage(msg);
                }
            }
        }, new BIMLiveGroupMemberEventListener() {
            @Override
            public void onAddAdmin(BIMConversation conversation, List<BIMMember> members, long operatorID) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onAddAdmin(conversation, members, operatorID);
                }
            }

            @Override
            public void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus blockStatus, long operatorID) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onAllMemberSilent(conversation, blockStatus, operatorID);
                }
            }

            @Override
            public void onBatchMemberInfoChanged(BIMConversation conversation, List<BIMMember> members) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onBatchMemberInfoChanged(conversation, members);
                }
            }

            @Override
            public void onMemberInfoChanged(BIMConversation conversations, BIMMember member) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberInfoChanged(conversations, member);
                }
            }

            @Override
            public void onMemberJoined(BIMConversation conversation, List<BIMMember> members) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberJoined(conversation, members);
                }
            }

            @Override
            public void onMemberKicked(BIMConversation conversation, List<BIMMember> members, long operatorID) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberKicked(conversation, members, operatorID);
                }

            }

            @Override
            public void onMemberLeave(BIMConversation conversation, List<BIMMember> members) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberLeave(conversation, members);
                }
            }

            @Override
            public void onMemberOwnerChanged(BIMConversation conversation, long newOwnerID, long oldOwnerID) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberOwnerChanged(conversation, newOwnerID, oldOwnerID);
                }
            }

            @Override
            public void onMemberSilent(BIMConversation group,
                                       List<BIMMember> members, BIMBlockStatus blockStatus, long operatorID) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberSilent(group, members, blockStatus, operatorID);
                }
            }

            @Override
            public void onRemoveAdmin(BIMConversation conversation, List<BIMMember> members, long operatorID) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onRemoveAdmin(conversation, members, operatorID);
                }
            }

            // The operator-ID-as-string overloads are forwarded to the string overloads of each
            // listener, separate from the long-ID overloads above.
            @Override
            public void onAddAdmin(BIMConversation conversation, List<BIMMember> members, String operatorIdStr) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onAddAdmin(conversation, members, operatorIdStr);
                }
            }

            @Override
            public void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus blockStatus, String operatorIdStr) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onAllMemberSilent(conversation, blockStatus, operatorIdStr);
                }
            }

            @Override
            public void onMemberKicked(BIMConversation conversation, List<BIMMember> members, String operatorIdStr) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberKicked(conversation, members, operatorIdStr);
                }
            }

            @Override
            public void onMemberOwnerChanged(BIMConversation conversation, String newOwnerIdStr, String oldOwnerIdStr) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberOwnerChanged(conversation, newOwnerIdStr, oldOwnerIdStr);
                }
            }

            @Override
            public void onMemberSilent(BIMConversation conversation, List<BIMMember> members, BIMBlockStatus blockStatus, String operatorIdStr) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onMemberSilent(conversation, members, blockStatus, operatorIdStr);
                }
            }

            @Override
            public void onRemoveAdmin(BIMConversation conversation, List<BIMMember> members, String operatorIdStr) {
                for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                    listener.onRemoveAdmin(conversation, members, operatorIdStr);
                }
            }
        }, new BIMLiveConversationListener() {
            // Conversation changes go to every registered conversation listener.
            @Override
            public void onConversationChanged(BIMConversation conversation) {
                for (BIMLiveConversationListener listener : conversationListenerList) {
                    listener.onConversationChanged(conversation);
                }
            }
        }, new BIMLiveGroupMarkTypeListener() {
            @Override
            public void onMarkTypesAdd(BIMConversation conversation, BIMLiveGroupMarkTypeChangeInfo markTypeChangeInfo) {
                for (BIMLiveGroupMarkTypeListener listener : markTypeListenerList) {
                    listener.onMarkTypesAdd(conversation, markTypeChangeInfo);
                }
            }

            @Override
            public void onMarkTypesDeleted(BIMConversation conversation, BIMLiveGroupMarkTypeChangeInfo markTypeChangeInfo) {
                for (BIMLiveGroupMarkTypeListener listener : markTypeListenerList) {
                    listener.onMarkTypesDeleted(conversation, markTypeChangeInfo);
                }
            }
        }, new BIMResultCallback<BIMLiveJoinGroupResult>() {
            // The caller is told first, then the report is sent with the join's start and end
            // times and the conversation ID.
            @Override
            public void onSuccess(BIMLiveJoinGroupResult msg) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(msg);
                }
                final long iJoinEndTime = System.currentTimeMillis();
                BIMLiveReporter.getInstance().reportJoinLive(iStartJoinTime, iJoinEndTime, true, 0, "", conversationID);
                IMLog.i(TAG, "join live group success");
            }

            // Failures, including the local parameter and already-joined checks in
            // joinLiveGroupInner, are reported with the error code's value and description.
            @Override
            public void onFailed(BIMErrorCode code) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
                final long iJoinEndTime = System.currentTimeMillis();
                BIMLiveReporter.getInstance().reportJoinLive(iStartJoinTime, iJoinEndTime, false, code.getValue(), code.getDesc(), conversationID);
                IMLog.i(TAG, "join live group failed code: " + code);
            }
        });
    }

    /**
     * Entry point for sending: media types (image, audio, video, file) are uploaded first, all
     * others are sent directly.
     */
    public void sendLiveGroupMessage(BIMMessage message, BIMConversation conversation, BIMMessagePriority priority, BIMSendCallback simpleCallback) {
        // A null message or conversation fails at once; simpleCallback is called without a null
        // check here, so it must be non-null.
        if (message == null || conversation == null) {
            simpleCallback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        message.getExtra();

        if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
            sendMediaMessage(message, conversation, priority, simpleCallback);
        } else {
            sendLiveMessageInner(message, conversation, priority, simpleCallback);
        }
    }

    /**
     * Sends a message that needs no upload, or one whose upload has finished; the callback first
     * gets onSaved, then onSuccess or onError.
     */
    private void sendLiveMessageInner(BIMMessage message, BIMConversation conversation, BIMMessagePriority priority, BIMSendCallback simpleCallback) {
        // For media messages this is the second onSaved, since sendMediaMessage already made one
        // before uploading.
        if (simpleCallback != null) {
            simpleCallback.onSaved(message);
        }
        // Writes the server time and sending platform into the map returned by getExtra before the
        // request is built.
        Map<String, String> extra = message.getExtra();
        extra.put("s:stime", "" + BIMClient.getInstance().getServerTime());
        extra.put("a:send_os", "android");
        // The sender string ID is added only when the client has a non-empty one.
        if (!TextUtils.isEmpty(BIMClient.getInstance().getCurrentUserIDString())) {
            extra.put("s:Sender", BIMClient.getInstance().getCurrentUserIDString());
        }
        new SendLiveMessageHandler(new IRequestListener<BIMMessage>() {
            @Override
            public void onFailure(IMError error) {
                if (simpleCallback != null) {
                    // Send failures are mapped through getSendErrorCode, so a status can refine an
                    // UNKNOWN server code.
                    simpleCallback.onError(message, getSendErrorCode(error.getCode(), error.getStatus()));
                }
            }

            @Override
            public void onSuccess(BIMMessage data) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(data);
                }
            }
        }).sendMessage(message.getMessage(), conversation, priority);
    }

    /**
     * Uploads a media message and sends it once the upload completes; the joined group's manager
     * tracks the UUID as uploading for the duration.
     */
    private void sendMediaMessage(BIMMessage message, BIMConversation conversation, BIMMessagePriority priority, BIMSendCallback simpleCallback) {
        IMLog.i(TAG, "sendMediaMessage messageUUID: " + message.getUUId() + " msgType:" + message.getMsgType());
        // An oversize file fails with BIM_UPLOAD_FILE_SIZE_OUT_LIMIT before onSaved, so the caller
        // never sees the message saved.
        if (!BIMClient.getInstance().getUploaderManager().isFileSizeValid(message)) {
            if (simpleCallback != null) {
                simpleCallback.onError(message, BIMErrorCode.BIM_UPLOAD_FILE_SIZE_OUT_LIMIT);
            }
            return;
        }
        // onSaved comes before the upload starts, so the caller can show the message while its
        // progress is reported.
        if (simpleCallback != null) {
            simpleCallback.onSaved(message);
        }
        // Without a joined group for this conversation no UUID is tracked, and onComplete below
        // then treats the message as invalid.
        LiveLifeManager liveLifeManager = getLiveLifeManager(conversation);
        if (liveLifeManager != null) {
            liveLifeManager.addUploadingMsg(message.getUUId());
        }
        // The message is marked pending before uploadMsgSerial, which receives the message with
        // that status.
        message.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_PENDING.getValue());
        // Progress is passed through; onStart and onSuccess do nothing because the outcome is
        // handled in onFailed and onComplete.
        BIMClient.getInstance().getUploaderManager().uploadMsgSerial(conversation, message,
                new UploaderManager.UploadListener() {
                    @Override
                    public void onStart(final BIMMessage uploadMessage, int nId) {
                    }

                    @Override
                    public void onProgress(BIMMessage uploadMessage, int nId, int progress) {
                        if (simpleCallback != null) {
                            simpleCallback.onProgress(uploadMessage, progress);
                        }
                    }

                    @Override
                    public void onSuccess(final BIMMessage uploadMessage, int nId) {
                    }

                    // Upload failure stops tracking the UUID when the message is present and
                    // reports BIM_UPLOAD_FAILED.
                    @Override
                    public void onFailed(BIMMessage uploadMessage, int nId) {
                        if (uploadMessage != null) {
                            LiveLifeManager liveLifeManager = getLiveLifeManager(conversation);
                            if (liveLifeManager != null) {
                                liveLifeManager.removeUploadingMsg(uploadMessage.getUUId());
                            }
                        }
                        if (simpleCallback != null) {
                            simpleCallback.onError(uploadMessage, BIMErrorCode.BIM_UPLOAD_FAILED);
                        }
                    }

                    // Progress is pushed to 100 before deciding the outcome, so the caller sees
                    // 100 even when the send is then refused.
                    @Override
                    public void onComplete(final BIMMessage uploadMessage, boolean isSuccess) {
                        if (simpleCallback != null) {
                            simpleCallback.onProgress(uploadMessage, 100);
                        }
                        String uuid = uploadMessage.getUUId();
                        LiveLifeManager liveLifeManager = getLiveLifeManager(conversation);
                        // Validity is read before the UUID is removed from the uploading set; with
                        // no manager it stays false.
                        boolean isValid = false;
                        if (liveLifeManager != null) {
                            isValid = liveLifeManager.isValidMsg(uploadMessage.getUUId());
                            liveLifeManager.removeUploadingMsg(uuid);
                        }
                        IMLog.i(TAG, "onComplete uuid: " + uuid + ", isValid: " + isValid);
                        // Sending happens only if the upload succeeded and the manager still
                        // considers the UUID valid. Example: upload succeeds but the group was
                        // left meanwhile, so there is no manager, isValid is false, and the caller
                        // gets BIM_UPLOAD_FAILED.
                        if (isSuccess && isValid) {
                            sendLiveMessageInner(uploadMessage, conversation, priority, simpleCallback);
                        } else {
                            if (simpleCallback != null) {
                                simpleCallback.onError(uploadMessage, BIMErrorCode.BIM_UPLOAD_FAILED);
                            }
                        }
                    }
                });
    }
}
