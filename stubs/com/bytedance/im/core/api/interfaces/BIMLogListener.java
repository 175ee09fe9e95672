// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMLogListener (vendor SDK not on any registry): SDK log sink
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMLogLevel;

public interface BIMLogListener {
    void onLog(BIMLogLevel logLevel, String msg);
}
