// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMConversationListResult (vendor SDK not on any registry): a page of conversations
package com.bytedance.im.core.api.model;

import java.util.List;

public class BIMConversationListResult {
    private final List<BIMConversation> conversationList;
    private final long nextCursor;
    private final boolean hasMore;

    public BIMConversationListResult(List<BIMConversation> list, long nextCursor, boolean hasMore) {
        this.conversationList = list;
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
    }

    public List<BIMConversation> getConversationList() { return conversationList; }
    public long getNextCursor() { return nextCursor; }
    public boolean isHasMore() { return hasMore; }
}
