/*
 * Receives member events for a live group: each callback gets the conversation and the affected
 * members or ids, and operator-driven actions also get the operator. Most events come in two
 * overloads: one with long ids that subclasses must implement, and one with String ids that does
 * nothing by default.
 */
package com.bytedance.im.live.api;

import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMember;

import java.util.List;

public abstract class BIMLiveGroupMemberEventListener {
    /**
     * Abstract, so every concrete listener must implement this long-id form, even one that only
     * uses the String-id overload.
     */
    public abstract void onAddAdmin(BIMConversation conversation, List<BIMMember> list, long operatorId);

    public abstract void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus status, long operatorId);

    /**
     * Join and leave do nothing by default, so overriding them is optional.
     */
    public void onMemberJoined(BIMConversation conversation, List<BIMMember> list) {
    }

    public abstract void onMemberKicked(BIMConversation conversation, List<BIMMember> list, long operatorId);

    public void onMemberLeave(BIMConversation conversation, List<BIMMember> list) {
    }

    public abstract void onMemberOwnerChanged(BIMConversation conversation, long oldOwnerId, long newOwnerId);

    public abstract void onMemberSilent(BIMConversation conversation, List<BIMMember> list, BIMBlockStatus status, long operatorId);

    public abstract void onRemoveAdmin(BIMConversation conversation, List<BIMMember> list, long operatorId);

    public abstract void onMemberInfoChanged(BIMConversation conversation, BIMMember member);

    /**
     * This differs from the abstract method only by its id type, so overriding it does not replace
     * the long-id form.
     */
    public void onRemoveAdmin(BIMConversation conversation, List<BIMMember> list, String operatorId) {
    }

    public void onAddAdmin(BIMConversation conversation, List<BIMMember> list, String operatorId) {
    }

    public void onMemberSilent(BIMConversation conversation, List<BIMMember> list, BIMBlockStatus status, String operatorId) {
    }

    public void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus status, String operatorId) {
    }

    public void onMemberOwnerChanged(BIMConversation conversation, String oldOwnerId, String newOwnerId) {
    }

    public void onMemberKicked(BIMConversation conversation, List<BIMMember> list, String operatorId) {
    }

    /**
     * Does nothing by default; it is separate from the single-member onMemberInfoChanged, which
     * stays abstract.
     */
    public void onBatchMemberInfoChanged(BIMConversation conversation, List<BIMMember> list) {
    }
}
