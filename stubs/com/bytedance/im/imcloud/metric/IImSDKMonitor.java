// Stand-in for the IM SDK class com.bytedance.im.imcloud.metric.IImSDKMonitor (vendor SDK not on any registry): SDK event sink
package com.bytedance.im.imcloud.metric;

import org.json.JSONObject;

public interface IImSDKMonitor {
    void monitorTeaEvent(String event, JSONObject jsonObject);
}
