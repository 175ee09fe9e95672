// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMUnReadInfo (vendor SDK not on any registry): total unread count
package com.bytedance.im.core.api.model;

public class BIMUnReadInfo {
    private final int unreadCount;
    public BIMUnReadInfo(int unreadCount) { this.unreadCount = unreadCount; }
    public int getUnreadCount() { return unreadCount; }
}
