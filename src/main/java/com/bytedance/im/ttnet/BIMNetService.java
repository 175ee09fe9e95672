/*
 * Implements the IM SDK's network service on top of a Retrofit-style HTTP client. init sets up the
 * client and installs a global interceptor that adds the environment's header map to every
 * request. It also fetches the log service that the other methods write to, so init must run
 * before enqueue or getHttpStream. enqueue posts a request body on a ThreadPlus worker thread with
 * at most one retry, and reports the outcome through the HttpCallback on that worker thread.
 * getHttpStream blocks the caller's thread and returns the response body stream, or null. The
 * lifecycle hooks other than init do nothing.
 */
package com.bytedance.im.ttnet;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.net.IMNetService;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpResponse;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BIMNetService extends IMNetService {
    private String TAG = "imsdk[BIMNetService]";

    private IMLogService logger;
    private Handler mainHandler;

    public BIMNetService() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void init(final Application application, final IMAccessor imAccessor) {
        InitTTNetHelper.initTtnet(application.getApplicationContext(), application, imAccessor);
        // Each request is rebuilt with its original headers followed by every entry of the
        // environment header map. A name already present is appended again, not replaced.
        RetrofitUtils.addInterceptor(new Interceptor() {
            @Override
            public SsResponse intercept(Chain chain) throws Exception {
                List<Header> headers = chain.request().getHeaders();
                List<Header> customHeader = new ArrayList<>();
                if (headers != null && !headers.isEmpty()) {
                    customHeader.addAll(headers);
                }
                // custom header
                Request.Builder requestBuilder = chain.request().newBuilder();
                IMEnvService envService = imAccessor.getEnvService();
                // The map is read on every request, so changes to it apply to later requests
                // without reinstalling the interceptor.
                if (envService != null && envService.getHeaderMap() != null) {

                    Map<String, String> headerMap = envService.getHeaderMap();
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        customHeader.add(new Header(entry.getKey(), entry.getValue()));
                    }
                }
                requestBuilder.headers(customHeader);
                return chain.proceed(requestBuilder.build());
            }
        });

        // enqueue and getHttpStream log through this field, so both depend on init having run
        // first.
        logger = imAccessor.getLogService();
        logger.log(IMLogService.level_info, TAG, "BIMNetService success!");
    }

    @Override
    public void unInit(Application application) {
    }

    @Override
    public void onLogin(Application application, long uid) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onConfigReady(String domain) {
    }

    @Override
    public void enqueue(HttpRequest httpRequest, HttpCallback httpCallback) {
        // A null request fails at once with code -1000, without any network call.
        if (httpRequest == null) {
            httpCallback.onFailure(new IllegalArgumentException("request cannot be null"), "", "", -1000);
            return;
        }
        ThreadPlus.submitRunnable(new Runnable() {
            public void run() {
                // At most two attempts. An IOException on the first attempt waits 500 ms and
                // retries, and any other exception retries at once. On the second attempt, either
                // kind ends in onFailure with code -1000.
                for (int tryCount = 0; tryCount < 2; tryCount++) {
                    // The body and the query map are made fresh for each attempt, so entries added
                    // during a failed attempt do not carry over.
                    TypedByteArray typedByteArray = new TypedByteArray(httpRequest.getMediaType(), httpRequest.getData());
                    Map<String, String> hashMap = new LinkedHashMap<>();
                    try {
                        // Splits the url into base url and path. A null pair is reported as a failure and ends the task.
                        Pair<String, String> pair = UrlUtils.parseUrl(httpRequest.getUrl(), hashMap);
                        logger.log(IMLogService.level_info, TAG, "enqueueRequestUrl:" + httpRequest.getUrl() + httpRequest.getPath());
                        if (pair == null) {
                            if (httpCallback != null) {
                                httpCallback.onFailure(new IllegalArgumentException("invalid url"), "", "", -1000);
                            }
                            return;
                        }
                        long startTime = System.currentTimeMillis();
                        // pair.first is the base URL of the service and pair.second is the path
                        // given to postBody.
                        IMHttpApi imHttpApi = (IMHttpApi) RetrofitUtils.createSsService(pair.first, IMHttpApi.class);
                        SsResponse execute = imHttpApi.postBody(pair.second, typedByteArray, hashMap).execute();
                        Response rawResponse = execute.raw();

                        // The duration covers building the service and the blocking execute, not
                        // URL parsing.
                        long duration = System.currentTimeMillis() - startTime;
                        logger.log(IMLogService.level_info, TAG, "_startTime=" + startTime + "_duration=" + duration + "_enqueueResponseUrl=" + httpRequest.getUrl() + httpRequest.getPath());
                        if (rawResponse != null) {
                            HttpRequestInfo requestInfo = (HttpRequestInfo) rawResponse.getExtraInfo();
                            if (requestInfo != null) {
                                logger.log(IMLogService.level_info, TAG + "_checkToken", "_startTime=" + startTime + "_duration=" + (System.currentTimeMillis() - startTime) + "_RequestLog=" + requestInfo.requestLog);
                            }
                        }
                        // Any completed response ends the loop without a retry. A successful
                        // status goes to onResponse with the converted body, and any other status
                        // goes to onFailure with the HTTP status code.
                        if (rawResponse.isSuccessful()) {
                            if (httpCallback != null) {
                                HttpResponse convert = convert(rawResponse);
                                httpCallback.onResponse(convert, "", "", rawResponse.getStatus());
                            }
                        } else if (httpCallback != null) {
                            httpCallback.onFailure(new RuntimeException("网络错误"), "", "", rawResponse.getStatus());
                        }
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only the first IOException waits before retrying. If the sleep is
                        // interrupted, that is only printed and the retry still happens.
                        if (tryCount == 0) {
                            logger.log(IMLogService.level_info, TAG, "enqueue request retry url:" + httpRequest.getUrl() + httpRequest.getPath());
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                        } else if (httpCallback != null) {
                            httpCallback.onFailure(new RuntimeException("网络错误"), "", "", -1000);
                        }
                        logger.log(IMLogService.level_info, TAG, "enqueue() " + Log.getStackTraceString(e));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A non-IO exception on the first attempt is only logged here; the loop
                        // then tries again with no delay.
                        if (tryCount == 1 && httpCallback != null) {
                            httpCallback.onFailure(new RuntimeException(e), "", "", -1000);
                        }
                        logger.log(IMLogService.level_info, TAG, "enqueue() " + Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * Copies the status and reason, and adds the body bytes only when the body is a
     * TypedByteArray. Any other body type, or an exception while reading it, yields a response
     * without data instead of failing the callback.
     */
    private HttpResponse convert(Response response) {
        try {
            if (response.getBody() instanceof TypedByteArray) {
                TypedByteArray body = (TypedByteArray) response.getBody();
                return new HttpResponse.Builder()
                        .code(response.getStatus())
                        .msg(response.getReason())
                        .data(body.getBytes())
                        .build();
            }
        } catch (Exception e) {
        }
        return new HttpResponse.Builder()
                .code(response.getStatus())
                .msg(response.getReason())
                .build();
    }

    @Override
    public InputStream getHttpStream(HttpStreamRequest request) {
        String baseUrl = request.getUrl();
        String path = request.getPath();
        Map<String, String> map = request.getQueryMap();
        logger.log(IMLogService.level_info, TAG, "baseUrl: " + baseUrl + " path:" + path + " map" + map);
        // Runs synchronously on the caller's thread, so it must not be called where blocking is
        // not allowed.
        try {
            SsResponse<TypedInput> ssResponse = ((IMHttpApi) RetrofitUtils
                    .createSsService(baseUrl, IMHttpApi.class))
                    .getStream(path, map)
                    .execute();
            // Returns null for a non-success status, a missing body or any exception, logging the
            // cause each time, so callers have to check for null.
            if (ssResponse.isSuccessful()) {
                TypedInput typedInput = ssResponse.body();
                if (typedInput != null) {
                    // The stream comes straight from the response body and is not read or closed
                    // here.
                    return typedInput.in();
                } else {
                    logger.log(IMLogService.level_info, TAG, "typedInput: " + typedInput);
                }
            } else {
                logger.log(IMLogService.level_info, TAG, "ssResponse: failed code:" + ssResponse.code());
            }
        } catch (Exception e3) {
            logger.log(IMLogService.level_info, TAG, "getHttpStream() " + Log.getStackTraceString(e3));
        }
        return null;
    }
}
