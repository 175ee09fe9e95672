// Stand-in for the IM SDK class com.bytedance.im.imcloud.net.ws.WSConfigHelper (vendor SDK not on any registry): WS config source: the local channel needs no gateway address
package com.bytedance.im.imcloud.net.ws;

import java.util.ArrayList;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.GetWSConfigHandler;

public class WSConfigHelper {
    public void getWSConfig(IRequestListener<GetWSConfigHandler.WSConfig> listener) {
        listener.onSuccess(new GetWSConfigHandler.WSConfig(new ArrayList<String>(), "", "", 0, 0));
    }
}
