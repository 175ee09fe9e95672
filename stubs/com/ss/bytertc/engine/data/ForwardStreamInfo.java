// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.ForwardStreamInfo (target room of a stream relay).
package com.ss.bytertc.engine.data;

public class ForwardStreamInfo {
    public String roomId;
    public String token;
    public ForwardStreamInfo(String roomId, String token) { this.roomId = roomId; this.token = token; }
}
