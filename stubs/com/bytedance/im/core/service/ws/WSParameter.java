// Stand-in for the IM SDK class com.bytedance.im.core.service.ws.WSParameter (vendor SDK not on any registry): WS connect parameters
package com.bytedance.im.core.service.ws;

import java.util.List;

public class WSParameter {
    private int appId;
    private String appKey;
    private int authType;
    private String deviceId;
    private String fpid;
    private String installId;
    private int methodId;
    private int serviceId;
    private String token;
    private long uid;
    private List<String> urls;

    public int getAppId() { return appId; }
    public void setAppId(int appId) { this.appId = appId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public int getAuthType() { return authType; }
    public void setAuthType(int authType) { this.authType = authType; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getFpid() { return fpid; }
    public void setFpid(String fpid) { this.fpid = fpid; }
    public String getInstallId() { return installId; }
    public void setInstallId(String installId) { this.installId = installId; }
    public int getMethodId() { return methodId; }
    public void setMethodId(int methodId) { this.methodId = methodId; }
    public int getServiceId() { return serviceId; }
    public void setServiceId(int serviceId) { this.serviceId = serviceId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public List<String> getUrls() { return urls; }
    public void setUrls(List<String> urls) { this.urls = urls; }
}
