// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.VideoRotation (frame rotation in degrees).
package com.ss.bytertc.engine.data;

public enum VideoRotation {
    VIDEO_ROTATION_0(0), VIDEO_ROTATION_90(90), VIDEO_ROTATION_180(180), VIDEO_ROTATION_270(270);
    private final int degrees;
    VideoRotation(int degrees) { this.degrees = degrees; }
    public int value() { return degrees; }
}
