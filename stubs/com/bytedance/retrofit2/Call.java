// Stand-in for the vendor network library class com.bytedance.retrofit2.Call (TTNet, not on any registry): one executable HTTP call
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {
    SsResponse<T> execute() throws IOException;
}
