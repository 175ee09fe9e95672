/*
 * Asks the server over HTTP whether given users are on the current user's black list and passes
 * the server's map from user ID to a flag straight to the listener. Nothing is read from or
 * written to the local database.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UserIsInMyBlackRequestBody;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FriendCheckUserInBlackList extends IMBaseHandler<Map<Long, Boolean>> {

    private static final String TAG = "FriendCheckUserInBlackList";

    public FriendCheckUserInBlackList(IRequestListener<Map<Long, Boolean>> listener) {
        super(IMCMD.USER_IS_IN_MY_BLACK.getValue(), listener);
    }

    public void check(long id) {
        // Wraps the single ID in a one-element list and reuses the list request.
        check(Collections.singletonList(id));
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable nextTask) {
        if (isSuccess(item)) {
            // isSuccess has already ensured this map is not null; its keys are whatever IDs the
            // server returns.
            Map<Long, Boolean> isIn = item.getResponse().body.user_is_in_my_black_response_body.isIn;
            callbackResult(isIn);
        } else {
            IMLog.e(TAG, "request failed: " + IMError.from(item));
            callbackError(IMError.from(item));

        }
    }

    public void check(List<Long> idList) {
        UserIsInMyBlackRequestBody userIsInMyBlackRequestBody = new UserIsInMyBlackRequestBody.Builder().user_id(idList).build();
        RequestBody requestBody = new RequestBody.Builder().user_is_in_my_black_request_body(userIsInMyBlackRequestBody).build();
        // No request parameters are attached, since the response map carries the IDs itself.
        sendRequest(requestBody);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // The isIn map must also be present, so a successful response without it is treated as an
        // error.
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.user_is_in_my_black_response_body != null && item.getResponse().body.user_is_in_my_black_response_body.isIn != null && item.isSuccess();
    }
}
