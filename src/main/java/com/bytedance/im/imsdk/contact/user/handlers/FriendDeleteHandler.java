/*
 * Deletes one friend on the server over HTTP, then removes that friend from the local database and
 * reports the DAO's result to the listener. The user ID travels from delete to handleResponse as
 * the request parameter.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.DeleteFriendRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMFriendInfo;

import java.util.Collections;

public class FriendDeleteHandler extends IMBaseHandler<BIMFriendInfo> {

    private BIMContactDBHelper dbHelper;

    public FriendDeleteHandler(IRequestListener<BIMFriendInfo> listener) {
        super(IMCMD.DELETE_FRIEND.getValue(), listener);
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();

    }

    public void delete(long id) {
        DeleteFriendRequestBody deleteFriendRequestBody = new DeleteFriendRequestBody.Builder().user_ids(Collections.singletonList(id)).build();
        RequestBody requestBody = new RequestBody.Builder().delete_friend_body(deleteFriendRequestBody).build();
        // id is attached as the parameter so handleResponse deletes the local row for the same
        // user.
        sendRequest(requestBody, id);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Unlike the other handlers, no specific response body is required, only a successful item
        // that has a body.
        return item != null && item.getResponse() != null && item.getResponse().body != null && item.isSuccess();
    }

    @Override
    public void handleResponse(RequestItem item, Runnable nextTask) {
        if (!isSuccess(item)) {
            callbackError(IMError.from(item));
            return;
        }
        // Read after the success check, so the local row is deleted only when the server delete
        // succeeded.
        long userId = (long) item.getParams()[0];
        dbHelper.getDao(BIMFriendDao.class).deleteFriend(userId, new BIMResultCallback<BIMFriendInfo>() {
            @Override
            public void onSuccess(BIMFriendInfo friendInfo) {
                FriendDeleteHandler.this.callbackResult(friendInfo);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                // A local failure is reported as a null result, not an error.
                FriendDeleteHandler.this.callbackResult(null);
            }

        });

    }
}
