/*
 * Gson model for a video element: "__files" holds the video's FileInfo under "video", and under
 * "cover" the cover's FileInfo with pixel width and height added.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class BIMVideoBaseElement extends BIMBaseElement {

    public static class VideoList {
        public VideoInfo video;
        @SerializedName("cover")
        public CoverInfo image;
    }
    public static class VideoInfo extends BIMFileBaseElement.FileInfo {
    }
    public static class CoverInfo extends BIMFileBaseElement.FileInfo {
        public int width;
        public int height;
    }


    @SerializedName("__files")
    public VideoList videoList;

}
