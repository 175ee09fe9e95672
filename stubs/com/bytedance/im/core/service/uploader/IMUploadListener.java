// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMUploadListener (vendor SDK not on any registry): upload progress and outcome
package com.bytedance.im.core.service.uploader;

public interface IMUploadListener<T> {
    void onSuccess(T result);
    void onFailed(int code, String msg);
    void onProgress(int progress);
}
