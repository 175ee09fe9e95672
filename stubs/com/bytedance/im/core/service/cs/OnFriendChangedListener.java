// Stand-in for the IM SDK class com.bytedance.im.core.service.cs.OnFriendChangedListener (vendor SDK not on any registry): contact change feed for the search module
package com.bytedance.im.core.service.cs;

public interface OnFriendChangedListener {
    void onInsertOrUpdate(InnerFriendSearchInfo info);
    void onDelete(InnerFriendSearchInfo info);
}
