// Stand-in for the IM SDK class com.bytedance.im.core.service.interfaces.IMCommonCallback (vendor SDK not on any registry): generic async result
package com.bytedance.im.core.service.interfaces;

public interface IMCommonCallback<T> {
    void onSuccess(T result);
    void onFailed(int code, String msg);
}
