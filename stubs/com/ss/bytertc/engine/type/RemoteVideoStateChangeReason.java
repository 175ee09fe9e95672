// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.RemoteVideoStateChangeReason (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum RemoteVideoStateChangeReason { REMOTE_VIDEO_STATE_CHANGE_REASON_INTERNAL, REMOTE_VIDEO_STATE_CHANGE_REASON_REMOTE_UNMUTED }
