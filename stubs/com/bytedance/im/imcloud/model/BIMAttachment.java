// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.BIMAttachment (vendor SDK not on any registry): media attachment of a message
package com.bytedance.im.imcloud.model;

import java.util.HashMap;
import java.util.Map;

public class BIMAttachment {
    private String type;
    private String localPath;
    private String remoteUrl;
    private String uri;
    private long length;
    private String mimeType;
    private Map<String, String> ext = new HashMap<>();

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getRemoteUrl() { return remoteUrl; }
    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public long getLength() { return length; }
    public void setLength(long length) { this.length = length; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public Map<String, String> getExt() { return ext; }
}
