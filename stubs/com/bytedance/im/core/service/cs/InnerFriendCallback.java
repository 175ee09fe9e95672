// Stand-in for the IM SDK class com.bytedance.im.core.service.cs.InnerFriendCallback (vendor SDK not on any registry): contact lookup result
package com.bytedance.im.core.service.cs;

public interface InnerFriendCallback<T> {
    void onSuccess(T result);
    void onFailed(int code);
}
