/*
 * Gson model for a file message element: the "__files" JSON object maps to FileList, whose "image"
 * entry holds the file's FileInfo, with JSON keys type, remoteURL and mime renamed.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class BIMFileBaseElement extends BIMBaseElement {


    @Override
    public String getMsgHint() {
        return "[文件]";
    }

    @SerializedName("__files")
    public FileList fileList;
    public static class FileList{
        public FileInfo image;
    }
    public static class FileInfo{
        public String displayType;
        @SerializedName("type")
        public String fileType;
        public String md5;
        @SerializedName("remoteURL")
        public String remoteUrl;
        public long length;
        @SerializedName("mime")
        public String mimeType;
    }

    // 下载过程中的本地文件路径
    String downloadPath = null;

    public String getDownloadPath() {
        return downloadPath;
    }

}
