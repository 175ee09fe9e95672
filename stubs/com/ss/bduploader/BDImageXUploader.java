// Stand-in for the vendor media uploader class com.ss.bduploader.BDImageXUploader (not on any registry): image uploader
package com.ss.bduploader;

import java.util.Map;

/**
 * Only paths[0] is uploaded and count is ignored, whereas the SDK uploads count files.
 */
public class BDImageXUploader {
    private final BDLocalUpload upload = new BDLocalUpload();
    private BDImageXUploaderListener listener;
    private String path;
    private BDMediaDataReader reader;

    public void setListener(BDImageXUploaderListener listener) { this.listener = listener; }
    public void setFilePath(int count, String[] paths) { this.path = paths.length > 0 ? paths[0] : null; }
    public void setMediaDataReader(BDMediaDataReader reader, int count) { this.reader = reader; }
    public void setServiceID(String id) {}
    public void setProcessActionType(int type) {}
    public void setConfig(Map<String, Object> config) {}
    public void setEnableCommitUpload(boolean enable) {}
    public void setSliceThreshold(int threshold) {}

    /**
     * Credentials and transfer settings are dropped here; the SDK needs valid keys, so wrong ones
     * never fail in this stub.
     */
    public void setTopAccessKey(String key) {}
    public void setTopSecretKey(String key) {}
    public void setTopSessionToken(String token) {}
    public void setRWTimeout(int timeout) {}
    public void setTranTimeOutUnit(int unit) {}
    public void setMaxFailTime(int count) {}
    public void setEnableHttps(int enable) {}
    public void setOpenBoe(boolean boe) {}
    public void setFileRetryCount(int count) {}
    public void setSliceSize(int size) {}
    public void setSocketNum(int num) {}

    public void start() {
        upload.run(path, reader, new BDLocalUpload.Done() {
            @Override
            public void progress(int percent) {
                BDImageXInfo info = new BDImageXInfo();
                info.mProgress = percent;
                listener.onNotify(1, percent, info);
            }

            @Override
            public void success(String key) {
                BDImageXInfo info = new BDImageXInfo();
                info.mImageTosKey = key;
                listener.onNotify(6, 0, info);
            }

            @Override
            public void failed(int code, String msg) {
                BDImageXInfo info = new BDImageXInfo();
                info.mErrorCode = code;
                info.mErrorMsg = msg;
                listener.onNotify(7, code, info);
            }
        });
    }

    public void close() { upload.stop(); }
}
