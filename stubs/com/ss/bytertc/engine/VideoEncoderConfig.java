// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.VideoEncoderConfig (encoder size, rate and bitrates).
package com.ss.bytertc.engine;

public class VideoEncoderConfig {
    public enum EncoderPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_QUALITY, BALANCE }

    public int width, height, frameRate, maxBitrate, minBitrate;
    public EncoderPreference encodePreference = EncoderPreference.MAINTAIN_FRAMERATE;

    public VideoEncoderConfig(int width, int height, int frameRate, int maxBitrate, int minBitrate) {
        this.width = width; this.height = height; this.frameRate = frameRate;
        this.maxBitrate = maxBitrate; this.minBitrate = minBitrate;
    }
}
