/*
 * Cover image holder mapped from JSON keys thumbnail_url, width and height. Fields are set by the
 * constructor or Gson, and this class reads them back only in toString.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class CoverInfo {
    @SerializedName("thumbnail_url")
    private String thumbnail;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public CoverInfo(String url, int width, int height) {
        this.thumbnail = url;
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return "CoverInfo{thumbnail='" + this.thumbnail + '\'' + ", width=" + this.width + ", height=" + this.height + '}';
    }
}
