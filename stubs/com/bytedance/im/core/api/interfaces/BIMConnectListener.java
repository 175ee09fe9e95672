// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMConnectListener (vendor SDK not on any registry): connection state listener
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMErrorCode;

public interface BIMConnectListener {
    void onConnectStatusChanged(BIMConnectStatus status);
    default void onTokenInvalid(BIMErrorCode code) {}
}
