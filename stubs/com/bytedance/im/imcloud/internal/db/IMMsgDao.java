// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.db.IMMsgDao (vendor SDK not on any registry): message table access, backed by the in-memory message store
package com.bytedance.im.imcloud.internal.db;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.service.BIMMessageService;
import com.bytedance.im.imcloud.model.Message;

public class IMMsgDao {
    private static BIMMessageService store() {
        return BIMClient.getInstance().getServiceManager().getService(BIMMessageService.class);
    }

    public static Message getMsg(String uuid) {
        BIMMessageService s = store();
        return s == null ? null : s.findMessage(uuid);
    }

    public static boolean updateMessage(Message message) {
        BIMMessageService s = store();
        return s != null && s.findMessage(message.getUuid()) != null;
    }
}
