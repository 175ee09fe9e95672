/*
 * Sends traffic figures to java.util.Observable observers through one process-wide instance that
 * is created on first use.
 */
package app.frontier;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class TrafficNotifier extends Observable {

    public static volatile TrafficNotifier instance;

    /**
     * Uses double-checked locking; the volatile field ensures a thread that skips the lock still
     * sees a fully built instance.
     */
    public static TrafficNotifier getInstance() {
        if (instance == null) {
            synchronized (TrafficNotifier.class) {
                if (instance == null) {
                    instance = new TrafficNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Observers receive a Map with the keys url, sent_bytes, received_bytes and
     * is_heartbeat_frame.
     */
    public void reportTraffic(String url, long sentByte, long receiveByte, boolean isHeartbeatFrame) {
        Map<String, Object> alogData = new HashMap<>();
        alogData.put("url", url);
        alogData.put("sent_bytes", Long.valueOf(sentByte));
        alogData.put("received_bytes", Long.valueOf(receiveByte));
        alogData.put("is_heartbeat_frame", Boolean.valueOf(isHeartbeatFrame));
        notifyTraffic(alogData);
    }

    public final void notifyTraffic(Map<String, Object> data) {
        // Observable skips every observer unless setChanged is called first.
        setChanged();
        notifyObservers(data);
    }
}
