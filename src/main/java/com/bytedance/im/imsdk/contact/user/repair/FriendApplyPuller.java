/*
 * Catches the local friend-apply list up with the server page by page, using a cursor stored in
 * BIMContactSPUtils. start records the stored cursor for logging and calls pullInner. Each
 * pullInner round re-reads the stored cursor, requests up to limit applications from it and saves
 * the returned next cursor plus one through updateApplyCursor. It then calls itself again while
 * the server reports more. The static helpers reach the service through the BIMClient singleton,
 * so they can be called without a puller instance. Stored values only ever grow.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetApplyListHandler;
import com.bytedance.im.imsdk.contact.user.repair.interfaces.RepairPuller;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactSPUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;

public class FriendApplyPuller implements RepairPuller {

    /**
     * Tags who asked for a cursor update. In updateApplyCursor the value is only written to the
     * log and does not change what is stored.
     */
    public enum UpdateCursorFrom {
        PULL,
        TYPE_APPLY_SEND,
        TYPE_APPLY_RECEIVE
    }

    private static final String TAG = "FriendApplyPuller";

    private BIMContactExpandService service;

    /**
     * Page size sent with every apply-list request.
     */
    private int limit = 20;

    /**
     * Cursor captured when start ran. It appears only in log lines, and requests always use the
     * stored cursor instead.
     */
    private long startCursor;

    public FriendApplyPuller(BIMContactExpandService service) {
        this.service = service;
    }

    @Override
    public void start() {
        BIMContactSPUtils spUtils = service.getContactSPUtils();
        // Defaults to 0 when the service has no SP utils.
        startCursor = spUtils != null ? spUtils.getFriendApplyCursor(0) : 0;
        IMLog.i(TAG, "FriendApplyPuller start: " + startCursor);
        pullInner();
    }

    @Override
    public void end() {

    }

    @Override
    public void failed(BIMErrorCode code) {

    }

    /**
     * Reads the stored apply cursor, or 0 if no SP utils exist, in which case the server is asked
     * from the start.
     */
    public static long getLocalApplyCursor() {
        long localCursor = 0;
        BIMContactSPUtils contactSPUtils = BIMClient.getInstance()
                                                    .getService(BIMContactExpandService.class)
                                                    .getContactSPUtils();
        if (contactSPUtils != null) {
            localCursor = contactSPUtils.getFriendApplyCursor(0);
        }
        return localCursor;
    }

    private void pullInner() {
        // Re-read on each round, so after updateApplyCursor the recursive call continues from the
        // newly stored position.
        final long localCursor = getLocalApplyCursor();
        IMLog.i(TAG, "FriendApplyPuller pullInner start: " + localCursor);
        FriendGetApplyListHandler handler = new FriendGetApplyListHandler(new BIMResultCallback<BIMFriendApplyListResult>() {
            @Override
            public void onSuccess(BIMFriendApplyListResult applyListResult) {
                if (applyListResult != null) {
                    long serverCursor = applyListResult.getNextCursor();
                    IMLog.i(TAG, "FriendApplyPuller pullerInner localCursor: " + localCursor + " serverCursor:" + serverCursor);
                    // Stops the loop without calling end() if the server's next cursor does not
                    // pass the stored one. Example: stored 21, returned 20, and nothing more is
                    // pulled.
                    if (serverCursor <= localCursor) {
                        IMLog.i(TAG, "FriendApplyPuller pullerInner serverCursor<=localCursor failed");
                        return;
                    }

                    // Must run before the recursive pullInner, because that call takes its
                    // starting point from storage.
                    updateApplyCursor(serverCursor, UpdateCursorFrom.PULL);

                    if (applyListResult.isHasMore()) {
                        pullInner();
                        return;
                    }
                    end();
                    IMLog.i(TAG, "FriendApplyPuller end() from: " + startCursor + "to: " + serverCursor);

                } else {
                    end();
                    IMLog.i(TAG, "FriendApplyPuller end dbError from: " + startCursor + "to: " + localCursor);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                end();
                IMLog.i(TAG, "FriendApplyPuller end serverError from: " + startCursor + "to: " + localCursor);
            }
        });
        // Each request asks for at most limit (20) entries starting at the cursor read at the top
        // of this round.
        handler.get(localCursor, limit);
    }

    /**
     * Saves serverCursor + 1 only when it is larger than the stored value, so concurrent or stale
     * updates cannot move the cursor back. Example: serverCursor 40 with stored 30 stores 41, and
     * with stored 50 nothing changes.
     */
    public static void updateApplyCursor(final long serverCursor, final UpdateCursorFrom from) {
        BIMContactSPUtils contactSPUtils = BIMClient.getInstance()
                                                    .getService(BIMContactExpandService.class)
                                                    .getContactSPUtils();

        IMLog.i(TAG, "updateApplyCursor spUtils: " + contactSPUtils);
        if (contactSPUtils != null) {
            // newIndex指向的是friendApplyInfo已保存结果的下一个
            long newIndex = serverCursor + 1;
            long oldIndex = getLocalApplyCursor();
            IMLog.i(TAG, "updateApplyCursor from: " + from + " newIndex: " + newIndex + " oldIndex: " + oldIndex);
            if (newIndex > oldIndex) {
                contactSPUtils.setFriendApplyCursor(0, newIndex);
            }
        }
    }

}
