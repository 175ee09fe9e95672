// Stand-in for the vendor network library class com.bytedance.ttnet.utils.RetrofitUtils (TTNet, not on any registry): service factory and interceptor chain; calls run on OkHttp
package com.bytedance.ttnet.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.http.HttpRequestInfo;

public class RetrofitUtils {
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private static final OkHttpClient client = new OkHttpClient();

    public static void addInterceptor(Interceptor interceptor) { interceptors.add(interceptor); }

    /** Builds the service class through its (String baseUrl) constructor. */
    public static <T> T createSsService(String baseUrl, Class<T> service) {
        try {
            return service.getConstructor(String.class).newInstance(baseUrl);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + service, e);
        }
    }

    /** Runs the request through the interceptors, then over OkHttp. */
    public static SsResponse<TypedInput> execute(Request request) throws IOException {
        try {
            return proceed(request, 0);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static SsResponse<TypedInput> proceed(final Request request, final int index) throws Exception {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() { return request; }

                @Override
                public SsResponse proceed(Request next) throws Exception { return RetrofitUtils.proceed(next, index + 1); }
            });
        }
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header h : request.getHeaders()) b.addHeader(h.getName(), h.getValue());
        // Only POST carries a body; any other method string keeps OkHttp's default and is sent as
        // GET.
        if ("POST".equals(request.getMethod())) {
            TypedByteArray body = request.getBody();
            b.post(RequestBody.create(body.getBytes(), MediaType.parse(body.mimeType())));
        }
        try (okhttp3.Response r = client.newCall(b.build()).execute()) {
            // The whole body is read into memory before the OkHttp response closes, so a streamed
            // body arrives at once, not incrementally.
            byte[] bytes = r.body() == null ? new byte[0] : r.body().bytes();
            String type = r.header("Content-Type");
            List<Header> headers = new ArrayList<>();
            for (String name : r.headers().names()) headers.add(new Header(name, r.header(name)));
            TypedByteArray out = new TypedByteArray(type, bytes);
            Response raw = new Response(request.getUrl(), r.code(), r.message(), headers, out);
            HttpRequestInfo info = new HttpRequestInfo();
            info.requestLog = request.getMethod() + " " + request.getUrl() + " -> " + r.code();
            raw.setExtraInfo(info);
            return new SsResponse<TypedInput>(raw, out);
        }
    }

    /** A request builder for the service classes. */
    public static Request newRequest(String method, String url, TypedByteArray body) {
        return new Request.Builder(method, url, new ArrayList<Header>(), body).build();
    }
}
