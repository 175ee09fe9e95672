// Stand-in for the IM SDK class com.bytedance.im.imcloud.report.IMPerfMonitor (vendor SDK not on any registry): upload metrics, logged only
package com.bytedance.im.imcloud.report;

import com.bytedance.im.imcloud.internal.utils.IMLog;

public class IMPerfMonitor {
    public static void monitorUpload(String conversationId, int msgType, boolean success, long costMs, String msg, int code) {
        IMLog.i("IMPerfMonitor", "upload " + conversationId + " type=" + msgType + " ok=" + success + " " + costMs + "ms " + msg + " " + code);
    }
}
