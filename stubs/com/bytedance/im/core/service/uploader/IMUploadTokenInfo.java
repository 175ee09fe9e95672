// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMUploadTokenInfo (vendor SDK not on any registry): upload credentials issued by the IM server
package com.bytedance.im.core.service.uploader;

import java.util.ArrayList;
import java.util.List;

public class IMUploadTokenInfo {
    private String accessKey;
    private String secretAccessKey;
    private String token;
    private String serviceId;
    private String spaceName;
    private List<String> hosts = new ArrayList<>();

    public String getAccessKey() { return accessKey; }
    public void setAccessKey(String accessKey) { this.accessKey = accessKey; }
    public String getSecretAccessKey() { return secretAccessKey; }
    public void setSecretAccessKey(String key) { this.secretAccessKey = key; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getSpaceName() { return spaceName; }
    public void setSpaceName(String spaceName) { this.spaceName = spaceName; }
    public List<String> getHosts() { return hosts; }
    public void setHosts(List<String> hosts) { this.hosts = hosts; }
}
