// Stand-in for the vendor media uploader class com.ss.bduploader.BDUploadUtil (not on any registry): uploader native-log switch
package com.ss.bduploader;

public class BDUploadUtil {
    public static void setEnableNativeLog(boolean enable) {}
}
