// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMUploaderProxy (vendor SDK not on any registry): per-message upload handle: forwards progress to the listener and can stop the uploader
package com.bytedance.im.core.service.uploader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import com.bytedance.im.core.service.log.IMLogService;

public class IMUploaderProxy<R, U> {
    public interface IMUploaderContainer {
        <V> V getData();
        void stop();
    }

    private static final Map<String, List<IMUploaderProxy<?, ?>>> proxies = new ConcurrentHashMap<>();

    private final String uuid;
    private final String path;
    private final IMLogService logger;
    private IMUploadListener<R> listener;
    private IMUploaderContainer container;

    private IMUploaderProxy(String uuid, String path, IMLogService logger) {
        this.uuid = uuid;
        this.path = path;
        this.logger = logger;
    }

    public static <R, U> IMUploaderProxy<R, U> getProxy(String uuid, String path, IMLogService logger) {
        IMUploaderProxy<R, U> p = new IMUploaderProxy<>(uuid, path, logger);
        List<IMUploaderProxy<?, ?>> list = proxies.get(uuid);
        if (list == null) proxies.put(uuid, list = new CopyOnWriteArrayList<>());
        list.add(p);
        return p;
    }

    /** Stops every upload of the message; true if one was running. */
    public static boolean cancelAll(String uuid) {
        List<IMUploaderProxy<?, ?>> list = proxies.remove(uuid);
        if (list == null) return false;
        for (IMUploaderProxy<?, ?> p : list) if (p.container != null) p.container.stop();
        return !list.isEmpty();
    }

    public void setUploadListener(IMUploadListener<R> listener) { this.listener = listener; }
    public void setContainer(IMUploaderContainer container) { this.container = container; }
    public U getUploader() { return container == null ? null : container.<U>getData(); }

    private void done() {
        List<IMUploaderProxy<?, ?>> list = proxies.get(uuid);
        if (list != null) list.remove(this);
    }

    public void onSuccess(R result) { done(); if (listener != null) listener.onSuccess(result); }
    public void onFailed(int code, String msg) { done(); if (listener != null) listener.onFailed(code, msg); }
    public void onProgress(int progress) { if (listener != null) listener.onProgress(progress); }
}
