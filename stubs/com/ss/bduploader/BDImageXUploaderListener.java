// Stand-in for the vendor media uploader class com.ss.bduploader.BDImageXUploaderListener (not on any registry): image upload events (what: 1 progress, 6 done, 7 failed)
package com.ss.bduploader;

public interface BDImageXUploaderListener {
    void onNotify(int what, long parameter, BDImageXInfo info);
    void onLog(int what, int code, String info);
    int imageXUploadCheckNetState(int timeoutMs, int detectType);
}
