// Stand-in for the IM SDK class com.bytedance.im.core.service.ws.OnGetMsgListener (vendor SDK not on any registry): receiver of downstream WS frames
package com.bytedance.im.core.service.ws;

public interface OnGetMsgListener {
    void onGetMsg(String encodeType, byte[] data, String action);
}
