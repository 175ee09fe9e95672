// Stand-in for the IM SDK class com.bytedance.im.ttnet.InitTTNetHelper (vendor SDK not on any registry): network stack init; the OkHttp-based stand-in needs none
package com.bytedance.im.ttnet;

import android.app.Application;
import android.content.Context;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.imcloud.internal.utils.IMLog;

public class InitTTNetHelper {
    public static void initTtnet(Context context, Application application, IMAccessor accessor) {
        IMLog.i("InitTTNetHelper", "network stack: OkHttp");
    }
}
