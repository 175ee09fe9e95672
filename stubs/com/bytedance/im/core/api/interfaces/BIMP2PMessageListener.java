// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMP2PMessageListener (vendor SDK not on any registry): peer-to-peer (not stored) message listener
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.model.BIMMessage;

public interface BIMP2PMessageListener {
    void onReceiveP2PMessage(BIMMessage message);
}
