// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.GetMessageReadReceiptHandler (vendor SDK not on any registry): read receipts of sent messages; nobody has read them locally
package com.bytedance.im.imcloud.internal.link.handler;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.imcloud.client.callback.IRequestListener;

public class GetMessageReadReceiptHandler {
    private final IRequestListener<List<BIMMessageReadReceipt>> listener;

    public GetMessageReadReceiptHandler(IRequestListener<List<BIMMessageReadReceipt>> listener) { this.listener = listener; }

    public void get(List<BIMMessage> messages) {
        List<BIMMessageReadReceipt> out = new ArrayList<>();
        for (BIMMessage m : messages) out.add(new BIMMessageReadReceipt(m.getUuid(), new ArrayList<Long>(), new ArrayList<Long>()));
        listener.onSuccess(out);
    }
}
