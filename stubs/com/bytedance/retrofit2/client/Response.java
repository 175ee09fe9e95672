// Stand-in for the vendor network library class com.bytedance.retrofit2.client.Response (TTNet, not on any registry): HTTP response
package com.bytedance.retrofit2.client;

import java.util.List;
import com.bytedance.retrofit2.mime.TypedInput;

public final class Response {
    private final String url;
    private final int status;
    private final String reason;
    private final List<Header> headers;
    private final TypedInput body;
    private Object extraInfo;

    public Response(String url, int status, String reason, List<Header> headers, TypedInput body) {
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() { return url; }
    public int getStatus() { return status; }
    public String getReason() { return reason; }
    public List<Header> getHeaders() { return headers; }
    public TypedInput getBody() { return body; }
    public boolean isSuccessful() { return status >= 200 && status < 300; }
    public Object getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Object extraInfo) { this.extraInfo = extraInfo; }
}
