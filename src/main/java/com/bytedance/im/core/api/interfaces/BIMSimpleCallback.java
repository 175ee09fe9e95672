/*
 * Listener for operations with no payload: success posts onSuccess, and failed posts onFailed and
 * then onIMError, to the client's main handler.
 */
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.model.IMError;

/* 
  * 异步操作，通过回调拿到结果
  * 注意的是结果会回调到主线程中
*/
public abstract class BIMSimpleCallback {

    /**
     * Both hooks share one posted task, so no other main-thread message runs between the error
     * code and the server error.
     */
    public void failed(final IMError imError,final BIMErrorCode errorCode){
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailed(errorCode);
                onIMError(imError);
            }
        });
    }

    public void success(){
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess();
            }
        });
    }

    /**
     * 所有操作成功 回调
     */
    public abstract void onSuccess();

    /**
     * 所有操作失败 回调
     * @param errorCode
     */
    public abstract void onFailed(BIMErrorCode errorCode);

    /**
     * IM服务器错误码.
     * @param error
     */
    public void onIMError(IMError error){

    }
}
