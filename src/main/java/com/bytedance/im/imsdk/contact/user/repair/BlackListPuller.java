/*
 * Catches the local blacklist up with the server page by page, using a cursor stored in
 * BIMContactSPUtils. start records the stored cursor for logging and calls pullInner. Each
 * pullInner round re-reads the stored cursor, requests up to limit entries from it and saves the
 * returned next cursor plus one. It then calls itself again while the server reports more. The
 * static cursor helpers reach the service through the BIMClient singleton rather than this
 * instance's service, so they work without a puller. updateBlackListCursor only ever moves the
 * stored cursor forward.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetBlackListHandler;
import com.bytedance.im.imsdk.contact.user.repair.interfaces.RepairPuller;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactSPUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListResult;

public class BlackListPuller implements RepairPuller {

    private static final String TAG = "BlackListPuller";

    private BIMContactExpandService service;

    /**
     * Page size sent with every blacklist request.
     */
    private int limit = 20;

    /**
     * Cursor at the moment start was called. It is only used in log lines, not for requests.
     */
    private long startCursor;

    public BlackListPuller(BIMContactExpandService service) {
        this.service = service;
    }

    @Override
    public void start() {
        BIMContactSPUtils spUtils = service.getContactSPUtils();
        // Falls back to 0 when the service has no SP utils.
        startCursor = spUtils != null ? spUtils.getBlackListCursor(0) : 0;
        IMLog.i(TAG, " start: " + startCursor);
        pullInner();
    }

    @Override
    public void end() {

    }

    @Override
    public void failed(BIMErrorCode code) {

    }

    /**
     * Returns 0 when no SP utils are available, so a pull then starts from the beginning.
     */
    public static long getLocalBlackListCursor() {
        long localCursor = 0;
        BIMContactSPUtils contactSPUtils = BIMClient.getInstance()
                                                    .getService(BIMContactExpandService.class)
                                                    .getContactSPUtils();
        if (contactSPUtils != null) {
            localCursor = contactSPUtils.getBlackListCursor(0);
        }
        return localCursor;
    }

    private void pullInner() {
        // Read fresh on every round, so a recursive call requests from the cursor the previous
        // round just stored.
        final long localCursor = getLocalBlackListCursor();
        IMLog.i(TAG, " pullInner start: " + localCursor);
        FriendGetBlackListHandler handler = new FriendGetBlackListHandler(new BIMResultCallback<BIMBlackListResult>() {
            @Override
            public void onSuccess(BIMBlackListResult blackListResult) {
                if (blackListResult != null) {
                    long serverCursor = blackListResult.getNextCursor();
                    IMLog.i(TAG, "pullerInner localCursor: " + localCursor + " serverCursor:" + serverCursor);
                    // A next cursor that does not pass the stored one stops the loop without
                    // calling end(). Example: stored 20, server returns 19, and the loop stops
                    // here.
                    if (serverCursor <= localCursor) {
                        IMLog.i(TAG, "pullerInner serverCursor<=localCursor failed");
                        return;
                    }

                    // Must happen before the recursive pullInner, which reads the cursor back from
                    // storage to know where the next page starts.
                    updateBlackListCursor(serverCursor);

                    if (blackListResult.isHasMore()) {
                        pullInner();
                        return;
                    }
                    end();
                    IMLog.i(TAG, "end() from: " + startCursor + "to: " + serverCursor);
                } else {
                    end();
                    IMLog.i(TAG, "failed end dbError from: " + startCursor + "to: " + localCursor);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                end();
                IMLog.i(TAG, "failed end serverError from: " + startCursor + "to: " + localCursor);
            }
        });
        handler.get(localCursor, limit);
    }

    /**
     * Stores serverCursor + 1 only if it exceeds the stored value, so the cursor never moves
     * backward. Example: serverCursor 19 gives 20, which is saved over 0 but not over 25.
     */
    public static void updateBlackListCursor(long serverCursor) {
        BIMContactSPUtils contactSPUtils = BIMClient.getInstance()
                                                    .getService(BIMContactExpandService.class)
                                                    .getContactSPUtils();

        IMLog.i(TAG, "updateBlackListCursor spUtils: " + contactSPUtils);
        if (contactSPUtils != null) {
            // newIndex指向的是blackListInfo已保存结果的下一个
            long newIndex = serverCursor + 1;
            long oldIndex = getLocalBlackListCursor();

            IMLog.i(TAG, "updateBlackListCursor newIndex: " + newIndex + " oldIndex: " + oldIndex);
            if (newIndex > oldIndex) {
                contactSPUtils.setBlackListCursor(0, newIndex);
            }
        }
    }

}
