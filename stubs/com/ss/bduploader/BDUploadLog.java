// Stand-in for the vendor media uploader class com.ss.bduploader.BDUploadLog (not on any registry): uploader logging switch
package com.ss.bduploader;

public class BDUploadLog {
    public static void turnOn(int level, int enable) {}
}
