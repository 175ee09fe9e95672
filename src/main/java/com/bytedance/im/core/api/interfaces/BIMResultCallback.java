/*
 * Result listener typed by the payload: success posts onSuccess and failed posts onFailed followed
 * by onIMError onto the client's main handler.
 */
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.model.IMError;

/* 
  * 异步操作，通过回调拿到结果
  * 注意的是结果会回调到主线程中
*/
public abstract class BIMResultCallback<T> {

    /**
     * Both failure hooks run inside one posted task, onFailed first, so an onIMError override sees
     * the server error right after the mapped code.
     */
    public void failed(final IMError imError, final BIMErrorCode errorCode) {
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailed(errorCode);
                onIMError(imError);
            }
        });
    }

    /**
     * The result reference is held by the posted task until the main thread runs it.
     */
    public void success(final T result) {
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    /**
     * 成功 回调
     *
     * @param result
     */
    public abstract void onSuccess(T result);

    /**
     * 失败 回调
     *
     * @param errorCode
     */
    public abstract void onFailed(BIMErrorCode errorCode);

    /**
     * IM服务器错误码.
     * @param error
     */
    public void onIMError(IMError error) {

    }
}
