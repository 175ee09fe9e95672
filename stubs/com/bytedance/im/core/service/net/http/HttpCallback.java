// Stand-in for the IM SDK class com.bytedance.im.core.service.net.http.HttpCallback (vendor SDK not on any registry): HTTP outcome
package com.bytedance.im.core.service.net.http;

public interface HttpCallback {
    void onResponse(HttpResponse response, String logId, String remoteIp, int status);
    void onFailure(Exception e, String logId, String remoteIp, int status);
}
