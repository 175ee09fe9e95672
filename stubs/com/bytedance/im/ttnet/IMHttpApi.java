// Stand-in for the IM SDK class com.bytedance.im.ttnet.IMHttpApi (vendor SDK not on any registry): the IM HTTP endpoints (POST of request bytes, GET of a stream)
package com.bytedance.im.ttnet;

import android.net.Uri;
import java.io.IOException;
import java.util.Map;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;

public class IMHttpApi {
    private final String baseUrl;

    public IMHttpApi(String baseUrl) { this.baseUrl = baseUrl; }

    private String url(String path, Map<String, String> query) {
        Uri.Builder b = Uri.parse(baseUrl + (path == null ? "" : path)).buildUpon();
        if (query != null) for (Map.Entry<String, String> e : query.entrySet()) b.appendQueryParameter(e.getKey(), e.getValue());
        return b.build().toString();
    }

    public Call<TypedInput> postBody(final String path, final TypedByteArray body, final Map<String, String> query) {
        return new Call<TypedInput>() {
            @Override
            public SsResponse<TypedInput> execute() throws IOException {
                return RetrofitUtils.execute(RetrofitUtils.newRequest("POST", url(path, query), body));
            }
        };
    }

    public Call<TypedInput> getStream(final String path, final Map<String, String> query) {
        return new Call<TypedInput>() {
            @Override
            public SsResponse<TypedInput> execute() throws IOException {
                // RetrofitUtils reads the whole body into memory before execute returns, so
                // nothing streams.
                return RetrofitUtils.execute(RetrofitUtils.newRequest("GET", url(path, query), null));
            }
        };
    }
}
