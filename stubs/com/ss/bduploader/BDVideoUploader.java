// Stand-in for the vendor media uploader class com.ss.bduploader.BDVideoUploader (not on any registry): video/audio/file uploader
package com.ss.bduploader;

/**
 * Upload settings and credentials change nothing here, unlike in the SDK, where they decide where
 * and how the file is sent.
 */
public class BDVideoUploader {
    private final BDLocalUpload upload = new BDLocalUpload();
    private BDVideoUploaderListener listener;
    private String path;
    private BDMediaDataReader reader;

    public void setListener(BDVideoUploaderListener listener) { this.listener = listener; }
    public void setPathName(String path) { this.path = path; }
    public void setMediaDataReader(BDMediaDataReader reader) { this.reader = reader; }
    public void setSpaceName(String name) {}
    public void setUploadDomain(String domain) {}
    public void setObjectType(String type) {}
    public void setPoster(float position) {}
    public void setGetMetaMode(int mode) {}
    public void setEnableBigFile(int enable) {}
    public void setEnableExternDNS(int enable) {}
    public void setEnableFiletryHttps(int enable) {}
    public void setSliceReTryCount(int count) {}
    public void setTcpOpenTimeOutMilliSec(int ms) {}
    public void setStringValue(int key, String value) {}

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
                BDVideoInfo info = new BDVideoInfo();
                info.mProgress = percent;
                listener.onNotify(1, percent, info);
            }

            @Override
            public void success(String key) {
                // The video id is the local file URI and the cover is empty, while the SDK answers
                // an id made by its server.
                BDVideoInfo info = new BDVideoInfo();
                info.mTosKey = key;
                info.mVideoId = key;
                info.mCoverUri = "";
                listener.onNotify(0, 0, info);
            }

            @Override
            public void failed(int code, String msg) {
                BDVideoInfo info = new BDVideoInfo();
                info.mErrorCode = code;
                info.mErrorMsg = msg;
                listener.onNotify(2, code, info);
            }
        });
    }

    public void stop() { upload.stop(); }
    public void close() { upload.stop(); }
}
