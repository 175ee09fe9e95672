// Stand-in for the IM SDK class com.bytedance.im.core.service.net.http.HttpRequest (vendor SDK not on any registry): one HTTP request of the IM engine
package com.bytedance.im.core.service.net.http;

public class HttpRequest {
    private final String url;
    private final String path;
    private final byte[] data;
    private final String mediaType;

    public HttpRequest(String url, String path, byte[] data, String mediaType) {
        this.url = url;
        this.path = path;
        this.data = data;
        this.mediaType = mediaType;
    }

    public String getUrl() { return url; }
    public String getPath() { return path; }
    public byte[] getData() { return data; }
    public String getMediaType() { return mediaType; }
}
