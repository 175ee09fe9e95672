/*
 * Keeps a live group's presence alive by pinging the server for one conversation on its own
 * handler thread, reporting each step to a listener. A self-reposting runnable picks its delay
 * from the socket state on every round, so pings come fast while disconnected and at the
 * configured pace once connected. startPing and onConnectStatusChanged both restart the loop at
 * once, while stopPing ends it and quits the thread. Every report passes through one method that
 * records the status, wraps it in a PingInfo and drops the listener after PING_STOP.
 */
package com.bytedance.im.live.ping;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.live.hanlder.PingLiveGroupHandler;

public class LiveLifePingManager {

    private static final String TAG = "LiveLifePingManager";
    /**
     * Starts as IDLE, which the constructor reports straight away. It always holds the last status
     * reported, even after the listener is cleared.
     */
    private volatile PingStatus status = PingStatus.IDLE;
    private long conversationShortId;
    private OnPingStatusChangedListener listener;

    /**
     * Both intervals are in milliseconds while their setters take seconds, so setInterval(30)
     * gives 30000. They are static, so they apply to every instance.
     */
    private static volatile long CONFIG_INTERVAL = 30 * 1000;
    private static volatile long FREQUENT_INTERVAL = 1000;

    /**
     * This is static and shared by all instances, so it holds whichever interval the last run of
     * any manager picked. Besides the delay, it is only read for logging.
     */
    private static long interval = FREQUENT_INTERVAL;

    private HandlerThread pingThread;
    private Handler pingHandler;
    /**
     * Runs on the ping thread and posts itself again after each ping, so a single post keeps the
     * loop going until removeCallbacks stops it.
     */
    private Runnable pingRunnable = new Runnable() {
        @Override public void run() {
            // Ping often while the socket is down, at the configured interval once connected.
            boolean connectHealth = BIMClient.getInstance().getWsService() != null
                    && BIMClient.getInstance().getWsService().isConnect();
            interval = connectHealth ? CONFIG_INTERVAL : FREQUENT_INTERVAL;
            IMLog.i(TAG, "pingRunnable interval:" + interval);
            realPing();
            // The ping is asynchronous, so the next round is timed from the send rather than from
            // the response.
            pingHandler.postDelayed(pingRunnable, interval);
        }
    };

    /**
     * The IDLE report is made on the caller's thread, before the ping thread exists.
     */
    public LiveLifePingManager(long conversationShortId, OnPingStatusChangedListener listener) {
        this.conversationShortId = conversationShortId;
        this.listener = listener;
        statusChanged(this.status);
        pingThread = new HandlerThread("bim_live_ping_thread_" + conversationShortId);
        pingThread.start();
        pingHandler = new Handler(pingThread.getLooper());
    }

    public static void setInterval(long seconds) {
        CONFIG_INTERVAL = seconds * 1000;
    }

    public static void setShortInterval(long seconds) {
        FREQUENT_INTERVAL = seconds * 1000;
    }

    /**
     * Used for reports with no message; the online count is -1.
     */
    private void statusChanged(PingStatus status) {
        statusChanged(status, null, -1);
    }

    /**
     * Removing first leaves at most one pending round. Posting runs a ping right away, so the new
     * connection state chooses the next interval.
     */
    public void onConnectStatusChanged(BIMConnectStatus connectStatus) {
        pingHandler.removeCallbacks(pingRunnable);
        pingHandler.post(pingRunnable);
        IMLog.i(TAG, "onConnectStatusChanged connectStatus: " + connectStatus + " interval: " + interval);
    }

    /**
     * Reports PING_ING synchronously, then sends. The result is reported later from the request
     * callback. The local variable pingHandler hides the field of the same name.
     */
    public void realPing() {
        IMLog.i(TAG, "realPing()");
        statusChanged(PingStatus.PING_ING);
        PingLiveGroupHandler pingHandler = new PingLiveGroupHandler(new IRequestListener<Pair<BIMMessage, Long>>() {
            @Override public void onFailure(IMError error) {
                // A failure reports an online count of 0, while reports with no data use -1.
                LiveLifePingManager.this.statusChanged(PingStatus.PING_FAILED, null, 0);
            }

            @Override public void onSuccess(Pair<BIMMessage, Long> data) {
                // A success with null data, or with either part null, reports nothing, so the
                // status stays PING_ING.
                if (data != null && (data.first != null & data.second != null)) {
                    LiveLifePingManager.this.statusChanged(PingStatus.PING_SUCCESS, data.first, data.second);
                }
            }
        });
        pingHandler.ping(conversationShortId);
    }

    public void startPing() {
        statusChanged(PingStatus.PING_START);
        pingHandler.removeCallbacks(pingRunnable);
        pingHandler.post(pingRunnable);
    }

    /**
     * PING_STOP is reported first, and that same report clears the listener. quitSafely lets
     * messages that are already due finish but drops the delayed next round.
     */
    public void stopPing() {
        statusChanged(PingStatus.PING_STOP);
        pingHandler.removeCallbacks(pingRunnable);
        pingThread.quitSafely();
    }

    /**
     * This can run on the caller's thread, the ping thread or the thread that delivers request
     * callbacks.
     */
    private void statusChanged(PingStatus pingStatus, BIMMessage lastMessage, long onlineCount) {
        this.status = pingStatus;
        IMLog.i(TAG, "ping statusChanged cid: " + this.conversationShortId + " status:" + status);
        if (listener != null) {
            listener.onPingStatusChanged(new PingInfo(pingStatus, lastMessage, onlineCount));
        }
        // Any later report, such as a ping response that arrives late, still updates status but
        // reaches no one.
        if (this.status == PingStatus.PING_STOP) {
            listener = null;
        }
    }

    public enum PingStatus {
        IDLE,
        PING_START,
        PING_ING,
        PING_SUCCESS,
        PING_FAILED,
        PING_STOP
    }

    public interface OnPingStatusChangedListener {
        void onPingStatusChanged(PingInfo pingInfo);
    }

    public static class PingInfo {
        private PingStatus pingStatus;
        private BIMMessage serverLastMessage;
        private long onLineCount;

        public PingInfo(PingStatus pingStatus, BIMMessage serverLastMessage, long onLineCount) {
            this.pingStatus = pingStatus;
            this.serverLastMessage = serverLastMessage;
            this.onLineCount = onLineCount;
        }

        public long getOnLineCount() {
            return onLineCount;
        }

        public PingStatus getPingStatus() {
            return pingStatus;
        }

        public BIMMessage getServerLastMessage() {
            return serverLastMessage;
        }

        public void setOnLineCount(long onLineCount) {
            this.onLineCount = onLineCount;
        }

        /**
         * Message fields show -1 when there is no server message.
         */
        @Override public String toString() {
            long msgId = -1, msgIndex = -1, msgIndexV2 = -1;
            if (serverLastMessage != null) {
                msgId = serverLastMessage.getServerMsgId();
                msgIndex = serverLastMessage.getIndexInConversation();
                msgIndexV2 = serverLastMessage.getIndexV2InConversation();
            }
            return "PingInfo{" +
                    "pingStatus=" + pingStatus +
                    ", msgId=" + msgId +
                    ", msgIndex=" + msgIndex +
                    ", msgIndexV2=" + msgIndexV2 +
                    ", onLineCount=" + onLineCount +
                    '}';
        }
    }
}
