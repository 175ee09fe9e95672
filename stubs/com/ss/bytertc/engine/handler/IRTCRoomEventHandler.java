// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.handler.IRTCRoomEventHandler (per-room callbacks).
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.type.MediaStreamType;

public abstract class IRTCRoomEventHandler {
    /** state 0 = joined; extraInfo is a JSON text. */
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {}
    public void onLeaveRoom() {}
    public void onUserJoined(UserInfo userInfo, int elapsed) {}
    public void onUserLeave(String uid, int reason) {}
    public void onUserPublishStream(String uid, MediaStreamType type) {}
    public void onUserUnpublishStream(String uid, MediaStreamType type, int reason) {}
    public void onAudioStreamBanned(String uid, boolean banned) {}
    public void onTokenWillExpire() {}
}
