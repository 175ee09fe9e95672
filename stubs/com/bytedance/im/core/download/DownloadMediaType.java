// Stand-in for the IM SDK class com.bytedance.im.core.download.DownloadMediaType (vendor SDK not on any registry): which rendition of a media message to fetch
package com.bytedance.im.core.download;

public enum DownloadMediaType {
    UNKNOWN("unknown"), IMG_ORIGIN("origin"), IMG_LARGE("large"), IMG_SMALL("thumb"), AUDIO("audio"),
    VIDEO("video"), VIDEO_COVER("cover"), FILE("file");
    private final String key;
    DownloadMediaType(String key) { this.key = key; }
    public String getKey() { return key; }
}
