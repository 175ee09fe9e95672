// Stand-in for the IM SDK class com.bytedance.im.uploader.config.VideoUploadConfig (vendor SDK not on any registry): video upload tuning
package com.bytedance.im.uploader.config;

public class VideoUploadConfig extends FileUploadConfig {
    private float poster = 0f;

    /** Position (seconds) of the frame used as cover. */
    public float getPoster() { return poster; }
    public void setPoster(float poster) { this.poster = poster; }
}
