// Stand-in for the vendor network library class com.bytedance.ttnet.http.HttpRequestInfo (TTNet, not on any registry): per-request diagnostics
package com.bytedance.ttnet.http;

public class HttpRequestInfo {
    public String requestLog;
}
