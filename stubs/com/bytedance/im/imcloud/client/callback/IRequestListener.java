// Stand-in for the IM SDK class com.bytedance.im.imcloud.client.callback.IRequestListener (vendor SDK not on any registry): request outcome
package com.bytedance.im.imcloud.client.callback;

import com.bytedance.im.imcloud.model.IMError;

public interface IRequestListener<T> {
    void onSuccess(T result);
    void onFailure(IMError error);
}
