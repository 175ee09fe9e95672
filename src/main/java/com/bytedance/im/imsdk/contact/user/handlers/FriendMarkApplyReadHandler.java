/*
 * Marks friend applications as read on the server up to the newest locally stored application.
 * mark reads the last stored application on the shared database thread and sends its index as the
 * read index over HTTP; handleResponse reports true on success. No local record is changed here.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkFriendApplyReadRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;

public class FriendMarkApplyReadHandler extends IMBaseHandler<Boolean> {

    private static final String TAG = "FriendMarkApplyReadHandler";

    private BIMContactDBHelper dbHelper;

    private BIMFriendApplyDao dao;

    public FriendMarkApplyReadHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.MARK_FRIEND_APPLY_READ.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
        // The DAO is resolved once here so mark's background task can use it directly.
        dao = dbHelper.getDao(BIMFriendApplyDao.class);

    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.getResponse() != null && item.getResponse().body != null && item.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem item, Runnable nextTask) {
        if (!isSuccess(item)) {
            IMLog.i(TAG, "FriendMarkApplyReadHandler failed");
            callbackError(IMError.from(item));
            return;
        }
        long readIndex = (long) item.getParams()[0];
        IMLog.i(TAG, "FriendMarkApplyReadHandler success");
        callbackResult(true);
    }

    public void mark() {
        // The database read runs on the shared single-thread executor, not the caller's thread,
        // and the request is sent from that same task.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                BIMFriendApplyInfo lastFriendApplySync = dao.getLastFriendApplySync();
                // With no stored application there is no index to send, so the call fails as a
                // parameter error and no request goes out.
                if (lastFriendApplySync == null) {
                    callbackError(IMError.newBuilder().code(BIMErrorCode.BIM_PARAMETER_ERROR.getValue()).build());
                    return;
                }
                // E.g. if the newest stored application has index 57, the server is told that
                // applications up to 57 are read.
                long index = lastFriendApplySync.getIndex();
                MarkFriendApplyReadRequestBody markFriendApplyReadRequestBody = new MarkFriendApplyReadRequestBody.Builder().ReadIndex(index).build();
                RequestBody requestBody = new RequestBody.Builder().mark_friend_apply_read_request_body(markFriendApplyReadRequestBody).build();
                sendRequest(requestBody, index);
            }
        });
    }
}
