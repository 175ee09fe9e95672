// Stand-in for the vendor network library class com.bytedance.retrofit2.client.Request (TTNet, not on any registry): HTTP request
package com.bytedance.retrofit2.client;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.retrofit2.mime.TypedByteArray;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedByteArray body;

    Request(String method, String url, List<Header> headers, TypedByteArray body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public String getMethod() { return method; }
    public String getUrl() { return url; }
    public List<Header> getHeaders() { return headers; }
    public TypedByteArray getBody() { return body; }
    public Builder newBuilder() { return new Builder(method, url, headers, body); }

    public static final class Builder {
        private String method;
        private String url;
        private List<Header> headers;
        private TypedByteArray body;

        public Builder(String method, String url, List<Header> headers, TypedByteArray body) {
            this.method = method;
            this.url = url;
            this.headers = new ArrayList<>(headers);
            this.body = body;
        }

        public Builder headers(List<Header> headers) { this.headers = new ArrayList<>(headers); return this; }
        public Request build() { return new Request(method, url, headers, body); }
    }
}
