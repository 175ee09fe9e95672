// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMVideoUploadResult (vendor SDK not on any registry): result of a video upload
package com.bytedance.im.core.service.uploader;

public class IMVideoUploadResult {
    private String vid;
    private String uri;
    private String coverUri;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getCoverUri() { return coverUri; }
    public void setCoverUri(String coverUri) { this.coverUri = coverUri; }
}
