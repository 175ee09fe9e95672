// Stand-in for the vendor network library class com.bytedance.retrofit2.mime.TypedByteArray (TTNet, not on any registry): in-memory body
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class TypedByteArray implements TypedInput {
    private final String mimeType;
    private final byte[] bytes;

    public TypedByteArray(String mimeType, byte[] bytes) {
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBytes() { return bytes; }
    @Override public String mimeType() { return mimeType; }
    @Override public long length() { return bytes.length; }
    @Override public InputStream in() { return new ByteArrayInputStream(bytes); }
}
