// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.video.VideoPreprocessorConfig (pixel format wanted by a local processor).
package com.ss.bytertc.engine.video;

import com.ss.bytertc.engine.data.VideoPixelFormat;

public class VideoPreprocessorConfig {
    public VideoPixelFormat requiredPixelFormat = VideoPixelFormat.TEXTURE_2D;
}
