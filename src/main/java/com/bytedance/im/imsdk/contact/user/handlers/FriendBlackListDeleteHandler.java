/*
 * Removes one user from the current user's black list on the server over HTTP, then deletes the
 * matching local black-list row. The server may report per-user failures inside an otherwise
 * successful answer, so the requested ID is looked for among them before the local table is
 * touched. The listener receives the DAO's result, or null when the DAO fails.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.FailedInfo;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RemoveUserFromBlackRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;

import java.util.Collections;
import java.util.List;

public class FriendBlackListDeleteHandler extends IMBaseHandler<BIMBlackListFriendInfo> {

    private static String TAG = "FriendBlackListDeleteHandler";

    private BIMContactDBHelper dbHelper;


    public FriendBlackListDeleteHandler(IRequestListener<BIMBlackListFriendInfo> listener) {
        super(IMCMD.REMOVE_USER_FROM_BLACK.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    public void delete(long id) {
        RemoveUserFromBlackRequestBody removeUserFromBlackRequestBody = new RemoveUserFromBlackRequestBody.Builder().user_id(Collections.singletonList(id)).build();
        RequestBody requestBody = new RequestBody.Builder().remove_user_from_black_request_body(removeUserFromBlackRequestBody).build();
        // The ID is also attached as the request parameter so handleResponse can match it against
        // the failure list and delete the same local row.
        sendRequest(requestBody, id);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.remove_user_from_black_response_body != null && item.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem item, Runnable nextTask) {
        Object[] params = item.getParams();
        // delete passed the ID as the single parameter, autoboxed to Long, so this cast unboxes
        // it.
        final long user_id = (long) params[0];
        if (!isSuccess(item)) {
            callbackError(IMError.from(item));
            return;
        }
        List<FailedInfo> failedInfos = item.getResponse().body.remove_user_from_black_response_body.failed_info;
        FailedInfo failedInfo = null;
        boolean hitFailed = false;
        // A call can succeed overall yet fail for single users; e.g. if failed_info holds an entry
        // for user 42 and 42 was requested, that entry's code becomes the error.
        for (FailedInfo info : failedInfos) {
            // equals compares against the boxed request ID.
            if (info.failed_user_id.equals(user_id)) {
                hitFailed = true;
                failedInfo = info;
                break;
            }
        }
        if (hitFailed) {
            callbackError(IMError.newBuilder().code(failedInfo.failed_code.getValue()).build());
            return;
        }
        // The local delete runs only after the server confirms, so a server-side failure leaves
        // the local row in place.
        dbHelper.getDao(BIMBlackListDao.class).deleteBlackList(user_id, new BIMResultCallback<BIMBlackListFriendInfo>() {
            @Override
            public void onSuccess(BIMBlackListFriendInfo friendInfo) {
                FriendBlackListDeleteHandler.this.callbackResult(friendInfo);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                // A local failure still ends as a result (null), not an error.
                FriendBlackListDeleteHandler.this.callbackResult(null);
            }

        });

    }
}
