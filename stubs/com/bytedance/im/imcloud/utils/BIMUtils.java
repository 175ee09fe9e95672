// Stand-in for the IM SDK class com.bytedance.im.imcloud.utils.BIMUtils (vendor SDK not on any registry): process/thread checks
package com.bytedance.im.imcloud.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

public class BIMUtils {
    public static boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }

    public static boolean isMainProcess(Context context) {
        if (Build.VERSION.SDK_INT >= 28) return context.getPackageName().equals(Application.getProcessName());
        return true;
    }
}
