// Stand-in for the IM SDK class com.bytedance.im.imcloud.stream.StreamReader (vendor SDK not on any registry): streamed-message frame reader
package com.bytedance.im.imcloud.stream;

public class StreamReader {
    public interface OnReadFrameListener {
        void onFrame(String streamId, String uuid, String dataJson);
        void onCancel(String streamId, String uuid);
        void onFailed(int errorCode, String errorMsg, Exception e, String uuid);
    }
}
