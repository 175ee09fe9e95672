// Stand-in for the IM SDK class com.bytedance.im.core.service.net.http.HttpResponse (vendor SDK not on any registry): HTTP response of the IM engine
package com.bytedance.im.core.service.net.http;

public class HttpResponse {
    private int code;
    private String msg;
    private byte[] data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public byte[] getData() { return data; }

    public static class Builder {
        private final HttpResponse r = new HttpResponse();
        public Builder code(int code) { r.code = code; return this; }
        public Builder msg(String msg) { r.msg = msg; return this; }
        public Builder data(byte[] data) { r.data = data; return this; }
        public HttpResponse build() { return r; }
    }
}
