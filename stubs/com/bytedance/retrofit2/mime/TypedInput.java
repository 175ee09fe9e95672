// Stand-in for the vendor network library class com.bytedance.retrofit2.mime.TypedInput (TTNet, not on any registry): response body
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    String mimeType();
    long length();
    InputStream in() throws IOException;
}
