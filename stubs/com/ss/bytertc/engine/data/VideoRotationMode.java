// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.VideoRotationMode (vendor binary not on Maven Central).
package com.ss.bytertc.engine.data;

public enum VideoRotationMode { FOLLOW_APP, FOLLOW_GRAVITY }
