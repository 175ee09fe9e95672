// Stand-in for the vendor network library class com.bytedance.retrofit2.intercept.Interceptor (TTNet, not on any registry): request interceptor
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

public interface Interceptor {
    SsResponse intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();
        SsResponse proceed(Request request) throws Exception;
    }
}
