/*
 * Fetches robot accounts from the server, either with no paging fields or as one page from a
 * cursor with a limit, and turns each returned profile into a BIMUserProfile. The listener
 * receives a list result carrying the server's next cursor and has-more flag, so the next page can
 * be asked for by passing that cursor back to get(cursor, limit). This handler does not override
 * forceHttp.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.GetAllRobotsRequestBody;
import com.bytedance.im.imcloud.proto.GetAllRobotsResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Profile;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.user.api.model.BIMUserProfile;
import com.bytedance.im.user.api.model.BIMUserProfileListResult;

import java.util.ArrayList;
import java.util.List;

public class GetAllRobotsHandler extends IMBaseHandler<BIMUserProfileListResult> {

    private static final String TAG = "MarkMessageHandler";

    public GetAllRobotsHandler(IRequestListener<BIMUserProfileListResult> listener) {
        super(IMCMD.GET_ALL_ROBOTS.getValue(), listener);
    }

    public GetAllRobotsHandler() {
        super(IMCMD.GET_ALL_ROBOTS.getValue());
    }

    public void get() {
        RequestBody requestBody = new RequestBody.Builder()
                .get_all_robots_request_body(new GetAllRobotsRequestBody.Builder().build())
                .build();
        // Both get variants pass 0 as the first argument and no extra parameters, so
        // handleResponse uses nothing from item.getParams.
        sendRequest(0, requestBody, null);
    }

    public void get(long cursor, int limit) {
        RequestBody requestBody = new RequestBody.Builder()
                .get_all_robots_request_body(new GetAllRobotsRequestBody.Builder()
                        .cursor(cursor)
                        .limit(limit)
                        .build())
                .build();
        sendRequest(0, requestBody, null);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Checks only the shape of the response; the item's own success flag is checked separately
        // in handleResponse.
        return item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.get_all_robots_response_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable nextTask) {
        if (!isSuccess(item) || !item.isSuccess()) {
            callbackError(item);
            return;
        }

        List<BIMUserProfile> profiles = new ArrayList<>();

        GetAllRobotsResponseBody get_all_robots_response_body = item.getResponse().body.get_all_robots_response_body;
        List<Profile> profile = get_all_robots_response_body.profile;
        // A missing list gives an empty profile list rather than an error, and null entries in the
        // list are skipped.
        if (profile != null) {
            for (int i = 0; i < profile.size(); i++) {
                Profile profile1 = profile.get(i);
                if (profile1 == null) {
                    continue;
                }
                profiles.add(new BIMUserProfile(profile1.uid, profile1.nick_name, profile1.protrait, profile1.ext, profile1.create_time, profile1.modify_time, profile1.is_robot));
            }
        }
        // Paging fields are passed on unchanged, e.g. has_more true with next_cursor 20 means the
        // following page is get(20, limit).
        callbackResult(new BIMUserProfileListResult(get_all_robots_response_body.next_cursor, get_all_robots_response_body.has_more, profiles));
    }
}
