/*
 * Runs one websocket channel through a Cronet engine. The constructor warms up the network library
 * and takes the engine. openConnection checks its inputs and hands off to startRequest, which
 * turns the config map into builder settings and headers and keeps the resulting request in
 * urlRequest. sendMessage and isConnected use that request, and close or stop release it and shut
 * down its executor. Static fields shared by all instances decide which connection is marked
 * primary.
 */
package app.frontier;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.reflect.Reflect;
import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.ttnet.TTNetInit;
import com.ttnet.org.chromium.net.d_2;
import com.ttnet.org.chromium.net.f0_2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.CronetClient;

public class CronetConnection {
    /**
     * Each startRequest call increments this, and nothing in this class decrements it, so only the
     * first connection opened in the process sees a count of 1.
     */
    public static volatile AtomicInteger connectionCount = new AtomicInteger(0);
    /**
     * Shared by all instances, and each constructor overwrites it with whatever CronetClient
     * returns.
     */
    public static d_2 cronetEngine;
    /**
     * -1 means no primary channel has been recorded yet; it is set at most once, by the first
     * connection when that connection carries a positive channel_id.
     */
    public static volatile int primaryChannelId = -1;
    public IWsChannelClient client;
    public StreamViewModel listener;
    public boolean primary = true;
    public f0_2 urlRequest;
    /**
     * A new executor is created in each startRequest and shut down in releaseRequest.
     */
    private ExecutorService requestExecutor;

    public CronetConnection(IWsChannelClient client2) {
        this.client = client2;
        this.listener = new StreamViewModel(client2);
        // A warm-up failure is only logged, so construction goes on and the engine lookup below
        // runs either way.
        try {
            preInitCronet();
        } catch (Throwable e) {
            e.printStackTrace();
            if (Logger.debug()) {
                Logger.d("CronetFrontierConnection", "TTNet init failed, cronet engine is null.");
            }
        }
        cronetEngine = CronetClient.getCronetEngine();
    }

    /**
     * Creates a TTNetInit instance reflectively, then calls getInitCompletedLatch and
     * preInitCronetKernel in that order; the latch result is discarded and any reflective failure
     * goes to the caller.
     */
    public static void preInitCronet() throws Exception {
        String key = TTNetInit.DOMAIN_HTTPDNS_KEY;
        Object instanceProxy = TTNetInit.class.newInstance();
        Reflect on = Reflect.on(instanceProxy);
        on.call("getInitCompletedLatch", new Object[0]);
        Reflect.on(instanceProxy).call("preInitCronetKernel", new Object[0]);
    }

    public void close() {
        releaseRequest();
    }

    /**
     * The urls check runs first, so a call missing both inputs reports the url error; either
     * failure throws before the shared counter changes.
     */
    public void openConnection(Map<String, Object> configMap, List<String> urls) {
        if (urls == null || urls.size() <= 0) {
            throw new IllegalArgumentException("urls size <= 0 !!!");
        }
        if (Logger.debug()) {
            Logger.d("CronetFrontierConnection", "openConnection url:" + urls.get(0));
        }
        if (configMap == null || configMap.isEmpty()) {
            throw new IllegalArgumentException("configMap is empty !!!");
        }
        startRequest(configMap, urls);
    }

    /**
     * Returns false only while no request has been stored; otherwise it copies data into a new
     * direct buffer and passes that buffer to the request.
     */
    public boolean sendMessage(byte[] data) {
        if (Logger.debug()) {
            Logger.d("CronetFrontierConnection", "WS sendMessage data:" + data);
        }
        if (this.urlRequest == null) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        this.urlRequest.a(buffer);
        return true;
    }

    /**
     * Calls the request's d() and then a(), and then shuts down the executor, which finishes
     * queued tasks but takes no new ones; it does nothing if openConnection never ran.
     */
    public final void releaseRequest() {
        f0_2 f_2 = this.urlRequest;
        if (f_2 != null) {
            f_2.d();
            this.urlRequest.a();
        }
        if (this.requestExecutor != null) {
            this.requestExecutor.shutdown();
        }
    }

    public final void startRequest(Map<String, Object> configMap, List<String> urls) {
        // Only the first connection, or one opened on the first seen channel id, is primary.
        if (connectionCount.incrementAndGet() > 1) {
            this.primary = false;
        }
        Object chanIdObj = configMap.get("channel_id");
        // channel_id must be an Integer or absent; this cast runs outside the try below, so a
        // wrong type throws ClassCastException rather than IllegalArgumentException.
        int channelId = chanIdObj == null ? -1 : (Integer) chanIdObj;
        // Example: a first connection with channel_id 5 records 5 and stays primary; a second with
        // 7 sees count 2 and becomes non-primary; a third with 5 matches below and becomes primary
        // again. If the first connection has no positive id, none is ever recorded.
        if (primaryChannelId == -1 && channelId > 0 && connectionCount.get() == 1) {
            primaryChannelId = channelId;
        }
        // Tasks run on a single-thread executor one at a time, in the order they were submitted.
        this.requestExecutor = Executors.newSingleThreadExecutor();
        f0_2.a_2 urlRequestBuilder = cronetEngine.a(this.listener, this.requestExecutor);
        try {
            urlRequestBuilder.a(urls);
            // String.valueOf turns a missing app_key into the text null instead of failing.
            urlRequestBuilder.a(String.valueOf(configMap.get("app_key")));
            urlRequestBuilder.c((Integer) configMap.get("fpid"));
            // aid must be a non-null Integer, and device_id and iid must be decimal strings that
            // fit a long; otherwise the cast, unboxing or parseLong throws, and the outer catch
            // rethrows it as IllegalArgumentException.
            urlRequestBuilder.b(((Integer) configMap.get("app_version")).intValue());
            urlRequestBuilder.a(((Integer) configMap.get("aid")).intValue());
            urlRequestBuilder.a(Long.parseLong((String) configMap.get("device_id")));
            urlRequestBuilder.b(Long.parseLong((String) configMap.get("iid")));
            if (channelId > 0 && channelId == primaryChannelId) {
                this.primary = true;
            }
            urlRequestBuilder.a(this.primary);
            if (configMap.containsKey("sid")) {
                urlRequestBuilder.b((String) configMap.get("sid"));
            }
            // Example: a=1&b=2&c=1=2&d= gives {a=1, b=2}, because c splits into three parts and d=
            // splits into one, since split drops trailing empty strings; a later duplicate key
            // overwrites an earlier one.
            String extra = (String) configMap.get("extra");
            Map<String, String> extraMap = new HashMap<>();
            if (!TextUtils.isEmpty(extra)) {
                String[] res = extra.split("&");
                for (String str : res) {
                    if (!TextUtils.isEmpty(str)) {
                        String[] kv = str.split("=");
                        if (kv.length == 2) {
                            extraMap.put(kv[0], kv[1]);
                        }
                    }
                }
            }
            urlRequestBuilder.b(extraMap);
            // Header errors are caught on their own, so a failed header lookup only drops the
            // headers and does not fail the connection.
            try {
                Map<String, String> headers = new HashMap<>();
                Map<String, String> clientKeyHeaders = loadClientKeyHeaders();
                if (Logger.debug()) {
                    Logger.d("CronetFrontierConnection", "Client key: " + (clientKeyHeaders != null ? clientKeyHeaders.keySet() : null));
                }
                if (clientKeyHeaders != null && !clientKeyHeaders.isEmpty()) {
                    headers.putAll(clientKeyHeaders);
                }
                // Custom headers are added after the client key headers, so on a shared name the
                // custom value wins.
                Map<String, String> customHeaders = (Map) configMap.get("custom_headers");
                if (customHeaders != null && !customHeaders.isEmpty()) {
                    headers.putAll(customHeaders);
                }
                if (!headers.isEmpty()) {
                    urlRequestBuilder.a(headers);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            throw new IllegalArgumentException("configMap contain err params !!!");
        }
        // Reached only when every required setting was applied, because the catch above always
        // throws.
        this.urlRequest = urlRequestBuilder.a();
        this.urlRequest.c();
    }

    /**
     * Invokes the static no-arg getClientKeyHeaders by reflection; any failure, including a
     * missing class, is printed and returns null, which startRequest treats as no headers.
     */
    public final Map<String, String> loadClientKeyHeaders() {
        try {
            return (Map) Class.forName("com.bytedance.ttnet.clientkey.ClientKeyManager")
                    .getMethod("getClientKeyHeaders", new Class[0]).invoke((Object) null, new Object[0]);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false until a request has been stored, and after that returns the request's b().
     */
    public boolean isConnected() {
        f0_2 f_2 = this.urlRequest;
        if (f_2 != null) {
            return f_2.b();
        }
        return false;
    }

    public void stop() {
        releaseRequest();
    }
}
