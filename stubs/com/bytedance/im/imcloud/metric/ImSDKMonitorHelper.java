// Stand-in for the IM SDK class com.bytedance.im.imcloud.metric.ImSDKMonitorHelper (vendor SDK not on any registry): SDK event monitor; no event is white-listed for upload
package com.bytedance.im.imcloud.metric;

import android.app.Application;
import java.util.Collections;
import java.util.Set;
import org.json.JSONObject;

public final class ImSDKMonitorHelper {
    public static final ImSDKMonitorHelper INSTANCE = new ImSDKMonitorHelper();
    private IImSDKMonitor monitor;

    public void init(Application application, IImSDKMonitor monitor) { this.monitor = monitor; }
    public Set<String> getWhiteList() { return Collections.emptySet(); }
    public void monitor(String event, JSONObject data) { if (monitor != null) monitor.monitorTeaEvent(event, data); }
}
