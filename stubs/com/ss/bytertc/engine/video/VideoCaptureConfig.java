// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.video.VideoCaptureConfig (camera capture size and rate).
package com.ss.bytertc.engine.video;

public class VideoCaptureConfig {
    public int width, height, frameRate;
    public VideoCaptureConfig(int width, int height, int frameRate) { this.width = width; this.height = height; this.frameRate = frameRate; }
}
