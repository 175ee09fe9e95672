// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.RemoteStreamKey (room, user and stream index of a remote stream).
package com.ss.bytertc.engine.data;

import java.util.Objects;

public class RemoteStreamKey {
    private final String roomId;
    private final String userId;
    private final StreamIndex streamIndex;

    public RemoteStreamKey(String roomId, String userId, StreamIndex streamIndex) {
        this.roomId = roomId;
        this.userId = userId;
        this.streamIndex = streamIndex;
    }

    public String getRoomId() { return roomId; }
    public String getUserId() { return userId; }
    public StreamIndex getStreamIndex() { return streamIndex; }

    @Override public boolean equals(Object o) {
        if (!(o instanceof RemoteStreamKey)) return false;
        RemoteStreamKey k = (RemoteStreamKey) o;
        return Objects.equals(roomId, k.roomId) && Objects.equals(userId, k.userId) && streamIndex == k.streamIndex;
    }

    @Override public int hashCode() { return Objects.hash(roomId, userId, streamIndex); }

    @Override public String toString() { return "RemoteStreamKey{roomId=" + roomId + ", userId=" + userId + ", streamIndex=" + streamIndex + "}"; }
}
