// Stand-in for the vendor media uploader class com.ss.bduploader.BDImageXInfo (not on any registry): image upload state
package com.ss.bduploader;

public class BDImageXInfo {
    public String mImageTosKey;
    public String mEncryptionMeta;
    public long mProgress;
    public int mErrorCode;
    public String mErrorMsg;
}
