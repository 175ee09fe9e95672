// Stand-in for the IM SDK class com.bytedance.im.core.service.BIMINService (vendor SDK not on any registry): in-company options (unused by the ToB login path)
package com.bytedance.im.core.service;

import android.app.Application;
import com.bytedance.im.imcloud.proto.MessageBody;

public class BIMINService implements ExpandService {
    public static boolean isUploadHttps = true;

    /** Lets the company build rewrite an outgoing message; the stand-in keeps it as is. */
    public MessageBody hackMessage(MessageBody message) { return message; }

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void onLogin(Application application, long currentUserId) {}
    @Override public void onLogout() {}
    @Override public void unInit(Application application) {}
}
