// Stand-in for the vendor network library class com.bytedance.retrofit2.SsResponse (TTNet, not on any registry): typed HTTP response
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Response;

public final class SsResponse<T> {
    private final Response raw;
    private final T body;

    public SsResponse(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public Response raw() { return raw; }
    public T body() { return body; }
    public int code() { return raw.getStatus(); }
    public boolean isSuccessful() { return raw.isSuccessful(); }
}
