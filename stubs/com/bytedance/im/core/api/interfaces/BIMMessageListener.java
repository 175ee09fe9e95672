// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMMessageListener (vendor SDK not on any registry): message listener
package com.bytedance.im.core.api.interfaces;

import java.util.List;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;

public interface BIMMessageListener {
    void onReceiveMessage(BIMMessage message);
    default void onSendMessage(BIMMessage message) {}
    default void onDeleteMessage(BIMMessage message) {}
    default void onRecallMessage(BIMMessage message) {}
    default void onUpdateMessage(BIMMessage message) {}
    default void onReceiveReadReceipt(List<BIMMessageReadReceipt> receiptList) {}
}
