// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.RemoteVideoState (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum RemoteVideoState { REMOTE_VIDEO_STATE_STOPPED, REMOTE_VIDEO_STATE_STARTING, REMOTE_VIDEO_STATE_DECODING, REMOTE_VIDEO_STATE_FROZEN, REMOTE_VIDEO_STATE_FAILED }
