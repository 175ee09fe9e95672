// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMGroupMemberListener (vendor SDK not on any registry): group member listener
package com.bytedance.im.core.api.interfaces;

import java.util.List;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMember;

public interface BIMGroupMemberListener {
    default void onBatchMemberInfoChanged(BIMConversation conversation, List<BIMMember> members) {}
    default void onBatchMemberJoined(BIMConversation conversation, List<BIMMember> members) {}
    default void onBatchMemberKicked(BIMConversation conversation, List<BIMMember> members) {}
}
