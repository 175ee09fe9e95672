// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMMessageReadReceipt (vendor SDK not on any registry): read receipt of one message
package com.bytedance.im.core.api.model;

import java.util.List;

public class BIMMessageReadReceipt {
    private final String uuid;
    private final List<Long> readUids;
    private final List<Long> unreadUids;

    public BIMMessageReadReceipt(String uuid, List<Long> readUids, List<Long> unreadUids) {
        this.uuid = uuid;
        this.readUids = readUids;
        this.unreadUids = unreadUids;
    }

    public String getUuid() { return uuid; }
    public List<Long> getReadMemberUidList() { return readUids; }
    public List<Long> getUnReadMemberUidList() { return unreadUids; }
}
