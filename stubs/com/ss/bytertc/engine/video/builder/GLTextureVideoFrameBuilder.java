// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.video.builder.GLTextureVideoFrameBuilder (builds texture frames).
package com.ss.bytertc.engine.video.builder;

import android.opengl.EGLContext;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.VideoFrame;
import java.nio.ByteBuffer;

public class GLTextureVideoFrameBuilder {
    private final VideoPixelFormat format;
    private EGLContext eglContext;
    private int width, height, textureID;
    private long timeStampUs;
    private VideoRotation rotation;
    private Object colorSpace;
    private ByteBuffer externalDataInfo, supplementaryInfo;
    private float[] textureMatrix;

    public GLTextureVideoFrameBuilder(VideoPixelFormat format) { this.format = format; }

    public GLTextureVideoFrameBuilder setTimeStampUs(long v) { timeStampUs = v; return this; }
    public GLTextureVideoFrameBuilder setWidth(int v) { width = v; return this; }
    public GLTextureVideoFrameBuilder setHeight(int v) { height = v; return this; }
    public GLTextureVideoFrameBuilder setRotation(VideoRotation v) { rotation = v; return this; }
    public GLTextureVideoFrameBuilder setColorSpace(Object v) { colorSpace = v; return this; }
    public GLTextureVideoFrameBuilder setExternalDataInfo(ByteBuffer v) { externalDataInfo = v; return this; }
    public GLTextureVideoFrameBuilder setSupplementaryInfo(ByteBuffer v) { supplementaryInfo = v; return this; }
    public GLTextureVideoFrameBuilder setTextureID(int v) { textureID = v; return this; }
    public GLTextureVideoFrameBuilder setTextureMatrix(float[] v) { textureMatrix = v; return this; }
    public GLTextureVideoFrameBuilder setEGLContext(EGLContext v) { eglContext = v; return this; }

    public VideoFrame build() {
        return new VideoFrame(format, eglContext, width, height, textureID, timeStampUs, rotation, colorSpace,
                externalDataInfo, supplementaryInfo, textureMatrix);
    }
}
