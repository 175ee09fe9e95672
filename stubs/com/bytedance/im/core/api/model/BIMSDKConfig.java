// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMSDKConfig (vendor SDK not on any registry): SDK options
package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.interfaces.BIMLogListener;

public class BIMSDKConfig {
    private BIMLogListener logListener;
    private boolean enableAPM;
    private boolean enableAppLog;

    public BIMLogListener getLogListener() { return logListener; }
    public void setLogListener(BIMLogListener logListener) { this.logListener = logListener; }
    public boolean isEnableAPM() { return enableAPM; }
    public void setEnableAPM(boolean enableAPM) { this.enableAPM = enableAPM; }
    public boolean isEnableAppLog() { return enableAppLog; }
    public void setEnableAppLog(boolean enableAppLog) { this.enableAppLog = enableAppLog; }
}
