// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.video.IVideoProcessor (hook for processing local frames).
package com.ss.bytertc.engine.video;

public abstract class IVideoProcessor {
    public abstract VideoFrame processVideoFrame(VideoFrame frame);
}
