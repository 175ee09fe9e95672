// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.video.VideoFrame (a GL texture frame; built by GLTextureVideoFrameBuilder).
package com.ss.bytertc.engine.video;

import android.opengl.EGLContext;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import java.nio.ByteBuffer;

public class VideoFrame {
    VideoPixelFormat pixelFormat;
    EGLContext eglContext;
    int width, height, textureID;
    long timeStampUs;
    VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;
    Object colorSpace;
    ByteBuffer externalDataInfo, supplementaryInfo;
    float[] textureMatrix = new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public VideoFrame(VideoPixelFormat pixelFormat, EGLContext eglContext, int width, int height, int textureID, long timeStampUs,
                      VideoRotation rotation, Object colorSpace, ByteBuffer externalDataInfo, ByteBuffer supplementaryInfo, float[] textureMatrix) {
        this.pixelFormat = pixelFormat; this.eglContext = eglContext; this.width = width; this.height = height;
        this.textureID = textureID; this.timeStampUs = timeStampUs; if (rotation != null) this.rotation = rotation;
        this.colorSpace = colorSpace; this.externalDataInfo = externalDataInfo; this.supplementaryInfo = supplementaryInfo;
        if (textureMatrix != null) this.textureMatrix = textureMatrix;
    }

    public VideoPixelFormat getPixelFormat() { return pixelFormat; }
    public EGLContext getEglContext() { return eglContext; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getTextureID() { return textureID; }
    public long getTimeStampUs() { return timeStampUs; }
    public VideoRotation getRotation() { return rotation; }
    public Object getColorSpace() { return colorSpace; }
    public ByteBuffer getExternalDataInfo() { return externalDataInfo; }
    public ByteBuffer getSupplementaryInfo() { return supplementaryInfo; }
    public float[] getTextureMatrix() { return textureMatrix; }
}
