// Stand-in for the vendor media uploader class com.ss.bduploader.BDVideoUploaderListener (not on any registry): video upload events (what: 0 done, 1 progress, 2 failed)
package com.ss.bduploader;

public interface BDVideoUploaderListener {
    void onNotify(int what, long parameter, BDVideoInfo info);
    void onLog(int level, int logId, String log);
    void onUploadVideoStage(int stage, long value);
    String getStringFromExtern(int type);
    int videoUploadCheckNetState(int timeoutMs, int detectType);
}
