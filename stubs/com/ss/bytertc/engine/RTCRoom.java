// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.RTCRoom (a joined room; no media server: every call succeeds locally).
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;
import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.utils.LogUtil;
import java.util.List;

/**
 * No server is behind this room: joining, publishing and subscribing only return 0, while the SDK
 * sends and receives media through its server.
 */
public class RTCRoom {
    private final String roomId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IRTCRoomEventHandler handler;
    private String uid;
    private boolean joined;

    RTCRoom(String roomId) { this.roomId = roomId; }

    public String getRoomId() { return roomId; }

    public int setRTCRoomEventHandler(IRTCRoomEventHandler handler) { this.handler = handler; return 0; }

    /** Joins at once and answers success through the room handler (state 0). */
    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        // The token is ignored, so any token joins here, whereas the SDK's server checks it.
        uid = userInfo == null ? "" : userInfo.getUid();
        joined = true;
        LogUtil.log(LogUtil.LogLevel.LOG_LEVEL_INFO, "joinRoom " + roomId + " uid=" + uid);
        main.post(() -> { if (handler != null && joined) handler.onRoomStateChanged(roomId, uid, 0, "{\"elapsed\":0}"); });
        return 0;
    }

    public int leaveRoom() {
        if (!joined) return 0;
        joined = false;
        LogUtil.log(LogUtil.LogLevel.LOG_LEVEL_INFO, "leaveRoom " + roomId);
        main.post(() -> { if (handler != null) handler.onLeaveRoom(); });
        return 0;
    }

    public void destroy() { joined = false; handler = null; }

    public int setUserVisibility(boolean visible) { return 0; }
    public int publishStreamAudio(boolean publish) { return 0; }
    public int publishStreamVideo(boolean publish) { return 0; }
    public int subscribeStream(String uid, MediaStreamType type) { return 0; }
    public int unsubscribeStream(String uid, MediaStreamType type) { return 0; }
    public int subscribeAllStreams(MediaStreamType type) { return 0; }
    public int unsubscribeAllStreams(MediaStreamType type) { return 0; }
    /** The rooms the last joined room relays its stream to (a PK opponent's), for a test to see. */
    public static volatile List<ForwardStreamInfo> forwarding = java.util.Collections.emptyList();
    public int startForwardStreamToRooms(List<ForwardStreamInfo> infos) { forwarding = infos; return 0; }
    public int stopForwardStreamToRooms() { forwarding = java.util.Collections.emptyList(); return 0; }
    public int updateToken(String token) { return 0; }
}
