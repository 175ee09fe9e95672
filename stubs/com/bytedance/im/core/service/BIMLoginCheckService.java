// Stand-in for the IM SDK class com.bytedance.im.core.service.BIMLoginCheckService (vendor SDK not on any registry): token check: the app server issued the token, so it is accepted and the numeric uid kept
package com.bytedance.im.core.service;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;

public class BIMLoginCheckService {
    public void checkToken(long uid, String uidStr, String token, BIMResultCallback<Long> callback) {
        long id = uid;
        if (id <= 0 && uidStr != null) {
            try {
                id = Long.parseLong(uidStr);
            } catch (NumberFormatException e) {
                id = -1;
            }
        }
        if (id <= 0 || token == null || token.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
        } else {
            callback.onSuccess(id);
        }
    }
}
