/*
 * Base class for download listeners: progress, success and error can be called from any thread and
 * each posts the matching on-method to the client's main handler, so subclass code always runs on
 * that thread. onSuccess and onError must be implemented, while onProgress does nothing unless
 * overridden.
 */
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.model.BIMMessage;

public abstract class BIMDownloadCallback {

    /**
     * Each call posts its own task, so progress updates reach onProgress in the order they were
     * posted, after any work already queued on the main thread.
     */
    public void progress(final BIMMessage bimMessage, final int progress){
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onProgress(bimMessage, progress);
            }
        });
    }

    public void success(final BIMMessage bimMessage){
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(bimMessage);
            }
        });
    }

    public void error(final BIMMessage message, final BIMErrorCode code){
        BIMClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onError(message, code);
            }
        });
    }

    /**
     * 进度回调（已经运行到主线程中）
     * @param progress
     */
    public void onProgress(BIMMessage message, int progress){

    }

    /**
     * 下载成功，丢到主线程中
     * @param message
     */
    public abstract void onSuccess(BIMMessage message);

    /**
     * 下载失败，丢到主线程中
     * @param message
     * @param errorCode
     */
    public abstract void onError(BIMMessage message, BIMErrorCode errorCode);
}
