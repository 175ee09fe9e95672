package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.model.IMError;

/* 
  * 消息发送进度回调
*/
public abstract class BIMSendCallback {
    /**
     * 上传（图片，音频，视频，文件）
     * 进度事件回调
     * @param process 进度
     */
    public void onProgress(BIMMessage message, int process){

    }

    /**
     * 图片，音频，视频，文件上传成功
     * 回调使用
     * @param message
     */
    public void onSaved(BIMMessage message){

    }

    /**
     * 消息发送成功
     * @param message
     */
    public abstract void onSuccess(BIMMessage message);

    /**
     * 消息发送失败
     * @param message
     * @param errorCode
     */
    public abstract void onError(BIMMessage message, BIMErrorCode errorCode);

    /**
     * Optional hook that gets the raw server error next to the mapped code and the message. The
     * default does nothing, so overriding it is not required.
     */
    public void onIMError(BIMMessage message, BIMErrorCode errorCode, IMError imError){

    }
}
