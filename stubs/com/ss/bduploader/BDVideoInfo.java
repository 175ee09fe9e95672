// Stand-in for the vendor media uploader class com.ss.bduploader.BDVideoInfo (not on any registry): video upload state
package com.ss.bduploader;

public class BDVideoInfo {
    public String mVideoId;
    public String mTosKey;
    public String mCoverUri;
    public long mProgress;
    public int mErrorCode;
    public String mErrorMsg;
}
