/*
 * Finds gaps in a live group's message sequence by comparing indexInConversationV2 with the last
 * index known locally, then pulls the missing messages page by page. checkMayPullMessage is the
 * entry point. On a gap it sets isPulling, waits a delay chosen from the shared DelayInfo rules
 * and the online count, then pages from localLastIndexV2 + 1 until the server reports no more.
 * Each body is handed to LiveLifeManager and the local index advances to it. While a pull runs, or
 * while the local index is -1, checks do nothing and return true.
 */
package com.bytedance.im.live.repair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.live.api.model.BIMLiveMsgBodyListResult;
import com.bytedance.im.live.hanlder.GetLiveGroupMessageHandler;
import com.bytedance.im.live.life.LiveLifeManager;

import java.util.List;
import java.util.Random;

public class LiveMessageRepairManager {

    private static final String TAG = "LiveMessageRepairManager";
    /**
     * This is the number of messages requested per page.
     */
    private int PAGE_SIZE = 20;
    private BIMConversation conversation;
    private volatile boolean isPulling;
    private LiveLifeManager liveLifeManager;
    /**
     * A value of -1 disables every check, so no pull is ever scheduled.
     */
    private long localLastIndexV2;
    /**
     * This is static, so one rule list set through setDelayInfoList applies to every conversation.
     */
    private static volatile List<DelayInfo> delayInfoList;

    public LiveMessageRepairManager(LiveLifeManager liveLifeManager, BIMConversation conversation, long localLastIndexV2) {
        this.localLastIndexV2 = localLastIndexV2;
        this.conversation = conversation;
        this.liveLifeManager = liveLifeManager;
        // Long.MAX_VALUE is above any local index, so joining always pulls everything after
        // localLastIndexV2 unless that index is -1.
        checkMayPullMessage(Long.MAX_VALUE, CheckFrom.JOIN);
    }

    public enum CheckFrom {
        JOIN,
        RECEIVE_MESSAGE,
        PING,
        CONNECTED
    }

    /**
     * The first rule whose time range is positive and whose member range holds the online count
     * wins, and it yields a random delay from 0 up to timeRange - 1 milliseconds. For example,
     * with a rule {3000, 0..100} and 50 members online, the delay falls between 0 and 2999. With
     * no list or no match, the delay is 0 and the pull starts immediately.
     */
    private long getRepairDelay() {
        if (delayInfoList != null) {
            long onLineCount = conversation.getOnLineMemberCount();
            for (DelayInfo delayInfo : delayInfoList) {
                if (delayInfo.getTimeRange() > 0
                        && onLineCount >= delayInfo.getMemberRange().start
                        && onLineCount <= delayInfo.getMemberRange().end) {
                    return new Random().nextInt((int) delayInfo.getTimeRange());
                }
            }
        }
        return 0L;
    }

    /**
     * For a received message, only a jump beyond the next expected index counts as a gap. With a
     * local index of 10: receiving 12 is a gap, receiving 11 moves the local index to 11, and
     * receiving 9 or 10 is logged and ignored. Other sources only compare against the local index
     * and never advance it.
     */
    private boolean isLeak(long indexInConversationV2, CheckFrom from) {
        boolean isLeak = false;
        if (from == CheckFrom.RECEIVE_MESSAGE) {
            if (indexInConversationV2 > (localLastIndexV2 + 1)) {
                isLeak = true;
            } else if (indexInConversationV2 == (localLastIndexV2 + 1)) {
                localLastIndexV2 = indexInConversationV2;
            } else {
                IMLog.i(
                        TAG,
                        "conversationShortId: "
                                + conversation.getConversationShortID()
                                + " ignore: "
                                + indexInConversationV2);
            }
        } else {
            isLeak = indexInConversationV2 > localLastIndexV2;
        }
        return isLeak;
    }

    /**
     * Continues through its own success callback using the server's next cursor. isPulling is
     * cleared only on failure or after the last page.
     */
    private void pullMessageList(final long cursor, final CheckFrom from) {
        IMLog.i(TAG, "pullMessageList cursor:" + cursor + " from " + from);
        GetLiveGroupMessageHandler getMessageHandler =
                new GetLiveGroupMessageHandler(
                        new IRequestListener<BIMLiveMsgBodyListResult>() {
                            @Override public void onFailure(IMError error) {
                                isPulling = false;
                                IMLog.i(
                                        TAG,
                                        "error: "
                                                + error.getStatus());
                            }

                            @Override public void onSuccess(BIMLiveMsgBodyListResult data) {
                                IMLog.i(TAG, "pullMessageList result: " + data);
                                List<MessageBody> messageBodyList = data.getMsgBodyList();
                                if (messageBodyList != null && !messageBodyList.isEmpty()) {
                                    for (MessageBody messageBody : messageBodyList) {
                                        liveLifeManager.onRepairedMessage(messageBody);
                                        // After a page, the local index is the index of the last
                                        // body in server order.
                                        localLastIndexV2 = messageBody.index_in_conversation_v2;
                                    }
                                }
                                if (data.isHasMore()) {
                                    pullMessageList(data.getNextCursor(), from);
                                } else {
                                    isPulling = false;
                                }
                            }
                        });
        getMessageHandler.get(conversation.getConversationShortID(), cursor, PAGE_SIZE);
    }

    public static void setDelayInfoList(List<DelayInfo> delayInfoList) {
        LiveMessageRepairManager.delayInfoList = delayInfoList;
    }

    public synchronized boolean checkMayPullMessage(long indexInConversationV2, CheckFrom from) {
        if (localLastIndexV2 != -1 && !isPulling) {
            boolean isLeak = isLeak(indexInConversationV2, from);
            String logInfo = "checkIndexV2NeedPull() conversationShortId: "
                    + conversation.getConversationShortID()
                    + " from: "
                    + from
                    + " isLeak: "
                    + isLeak;
            logInfo +=
                    (isLeak
                            ? (" leak range: [" + (localLastIndexV2 + 1) + "," + indexInConversationV2 + "]")
                            : "");
            IMLog.i("LiveMessageRepairManager", logInfo);
            if (isLeak) {
                // This is set before the delay, so checks made during the wait or the pull return
                // early instead of scheduling a second pull.
                isPulling = true;
                long delayTime = getRepairDelay();
                IMLog.i(TAG, "delayTime: " + delayTime);
                BIMClient.getInstance().getMainHandler().postDelayed(new Runnable() {
                    @Override public void run() {
                        // Runs on the client's main handler once the delay has passed.
                        pullMessageList(localLastIndexV2 + 1, from);
                    }
                }, delayTime);
            }
            return isLeak;
        }
        // A skipped check also returns true, just as a detected gap does.
        return true;
    }
}
