// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.MarkMessageReadHandler (vendor SDK not on any registry): read receipts; the local store has no peers to tell
package com.bytedance.im.imcloud.internal.link.handler;

import java.util.List;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.callback.IRequestListener;

public class MarkMessageReadHandler {
    private final IRequestListener<Boolean> listener;

    public MarkMessageReadHandler(IRequestListener<Boolean> listener) { this.listener = listener; }

    public void mark(List<BIMMessage> messages) {
        for (BIMMessage m : messages) m.getMessage().getLocalExt().put("read_receipt_sent", "1");
        listener.onSuccess(true);
    }
}
