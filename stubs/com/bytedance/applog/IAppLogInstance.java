// Stand-in for the vendor analytics SDK (AppLog) class com.bytedance.applog.IAppLogInstance (not on any registry): one analytics instance: events stay on the device (logcat); the device id is a per-install UUID
package com.bytedance.applog;

import android.content.Context;
import org.json.JSONObject;

public interface IAppLogInstance {
    void init(Context context, InitConfig config);
    void setEncryptAndCompress(boolean enable);
    void addDataObserver(IDataObserver observer);
    void start();
    void setUserUniqueID(String id);
    void setUserID(long id);
    void onEventV3(String event, JSONObject params);
    String getDid();
}
