/*
 * Sends a friend application from the current user over HTTP and, once the server returns an apply
 * ID, stores a local record of it before notifying the listener. apply builds the request and
 * attaches the BIMApplyInfo as the request parameter, which handleResponse reads back to fill the
 * record. The stored record is set to the applying status, uses server time as its apply time and
 * keeps the index the server returned.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendFriendApplyRequestBody;
import com.bytedance.im.imcloud.proto.SendFriendApplyResponseBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.enums.BIMFriendStatus;
import com.bytedance.im.user.api.model.BIMApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;

public class FriendApplyHandler extends IMBaseHandler<BIMFriendApplyInfo> {

    private static final String TAG = "FriendApplyHandler";

    private BIMContactDBHelper dbHelper;

    public FriendApplyHandler(IRequestListener<BIMFriendApplyInfo> listener) {
        super(IMCMD.SEND_FRIEND_APPLY.getValue(), listener);
        // The contact service must already be registered with the client, since the helper is
        // fetched from it here.
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    public void apply(final BIMApplyInfo info) {
        // A null argument is rejected locally with code -1015 and no request is sent.
        if (info == null) {
            callbackError(IMError.newBuilder().code(-1015).build());
            return;
        }
        SendFriendApplyRequestBody sendFriendApplyRequestBody = new SendFriendApplyRequestBody.Builder()
                .to_user_id(info.getUid()).ext(info.getExt()).build();
        RequestBody requestBody = new RequestBody.Builder().send_friend_apply_body(sendFriendApplyRequestBody).build();
        // info goes in as the first request parameter so handleResponse can read the target user
        // and ext back from the RequestItem.
        sendRequest(requestBody, info);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Every level of the response is null-checked so handleResponse can read
        // send_friend_apply_body without further checks.
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.send_friend_apply_body != null && item.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem item, Runnable nextTask) {
        if (!isSuccess(item)) {
            callbackError(IMError.from(item));
            return;
        }
        final BIMApplyInfo info = (BIMApplyInfo) item.getParams()[0];
        final BIMFriendApplyInfo bimFriendApplyInfo = new BIMFriendApplyInfo();
        final SendFriendApplyResponseBody data = item.getResponse().body.send_friend_apply_body;
        // A missing index is stored as 0.
        final long index = data.index == null ? 0L : data.index;
        String apply_id = data.apply_id;
        // Without an apply ID there is nothing to key the record on, so an empty or null ID is
        // reported as an error even when the server call itself succeeded.
        if (TextUtils.isEmpty(apply_id)) {
            IMLog.i(TAG, "apply_id is Empty!");
            callbackError(IMError.from(item));
            return;
        }
        // Server time is used rather than the device clock, so the apply time is on the same clock
        // as server timestamps.
        long now = BIMClient.getInstance().getServerTime();

        bimFriendApplyInfo.setFromUid(BIMClient.getInstance().getCurrentUserID());
        bimFriendApplyInfo.setToUid(info.getUid());
        bimFriendApplyInfo.setApplyId(apply_id);
        bimFriendApplyInfo.setIndex(index);
        bimFriendApplyInfo.setApplyTime(now);
        bimFriendApplyInfo.setStatus(BIMFriendStatus.BIM_FRIEND_STATUS_APPLY);
        bimFriendApplyInfo.setExt(info.getExt());

        // The listener is told only after the DAO call ends; if the DAO fails, the listener gets a
        // null result rather than an error.
        dbHelper.getDao(BIMFriendApplyDao.class).insertOrUpdateFriendApply(bimFriendApplyInfo, new BIMResultCallback<BIMFriendApplyInfo>() {
            @Override
            public void success(BIMFriendApplyInfo friendApply) {
                super.success(friendApply);
            }

            @Override
            public void onSuccess(BIMFriendApplyInfo friendApply) {
                FriendApplyHandler.this.callbackResult(friendApply);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                FriendApplyHandler.this.callbackResult(null);
            }

        });
    }

}
