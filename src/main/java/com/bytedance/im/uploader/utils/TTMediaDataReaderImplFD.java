/*
 * Supplies file bytes to the bduploader library through its BDMediaDataReader callbacks, using a
 * file descriptor instead of a path. open tries the content uri first, then the path, and measures
 * the length by seeking to the end. read seeks to each requested offset before reading, getValue
 * reports the length, and close releases the descriptor. The fileIndex argument is only logged and
 * never picks a file, so one instance serves one file.
 */
package com.bytedance.im.uploader.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

import com.bytedance.im.core.service.log.IMLogService;
import com.ss.bduploader.BDMediaDataReader;

import java.io.File;
import java.io.FileDescriptor;

public class TTMediaDataReaderImplFD implements BDMediaDataReader {

    public static final String UPLOAD_IMAGE = "UPLOAD_IMAGE";
    public static final String UPLOAD_VIDEO = "UPLOAD_VIDEO";

    private static final String TAG = "TTMediaDataReaderImplFD";
    private final Context mContext;
    /**
     * Non-null exactly while the reader is open; read and close check it first.
     */
    private FileDescriptor mFd;
    private ParcelFileDescriptor mPfd;
    private String mPath;
    private Uri mUri;
    /**
     * Set by open; if the end seek fails it stays 0, and read then returns 0 at every offset.
     */
    private long mFileLength;

    private IMLogService logger;
    private String type;

    public TTMediaDataReaderImplFD(Context context, IMLogService logger, String type, String path, Uri uri) {
        mContext = context;
        mPath = path;
        mUri = uri;
        this.logger = logger;
        this.type = type;
    }

    @Override
    public int open(int fileIndex) {
        logger.log(IMLogService.level_info, TAG, "open fileIndex:" + fileIndex);
        if (mContext == null) {
            return -1;
        }
        boolean isOpened = false;
        // A repeated open returns 1 and keeps the descriptor it already has.
        if (mFd != null) {
            isOpened = true;
        }
        if (!isOpened) {
            ContentResolver resolver = mContext.getApplicationContext().getContentResolver();
            try {
                if (mUri != null) {
                    mPfd = resolver.openFileDescriptor(mUri, "r");
                }
            } catch (Exception e) {
                logger.log(IMLogService.level_error,TAG,"openFileDescriptor by uri failed:" + Log.getStackTraceString(e));
                mPfd = null;
            }

            // Reached when there is no uri or opening it failed; a null or unreadable path is
            // caught and open returns -1.
            if (mPfd == null) {
                try {
                    mPfd = ParcelFileDescriptor.open(new File(mPath), ParcelFileDescriptor.MODE_READ_ONLY);
                } catch (Exception e) {
                    logger.log(IMLogService.level_error,TAG,"openFileDescriptor by path  failed:" + Log.getStackTraceString(e));
                    mPfd = null;
                }
            }
            if (mPfd != null) {
                mFd = mPfd.getFileDescriptor();
                try {
                    // The seek to the end leaves the file position there, which is why read seeks
                    // to its offset before each read.
                    mFileLength = Os.lseek(mFd, 0, OsConstants.SEEK_END);
                } catch (Exception e) {
                    logger.log(IMLogService.level_error,TAG,"openFileDescriptor lseek failed:" + Log.getStackTraceString(e));
                }
            }

            isOpened = mFd != null;
        }
        return isOpened ? 1 : -1;
    }

    @Override
    public int read(int fileIndex, long offset, byte[] dataBytes, int size) {
        logger.log(IMLogService.level_info, TAG, "read fileIndex:" + fileIndex + ", offset:" + offset + ", dataSize:" + dataBytes.length + ", size:" + size);
        if (mFd == null) {
            return -1;
        }
        // For example, with a length of 1000 an offset of 1000 or more returns 0 and nothing is
        // read.
        if (offset >= mFileLength) {
            // EOF
            return 0;
        }
        int ret = 0;
        try {
            Os.lseek(mFd, offset, OsConstants.SEEK_SET);
            // May return fewer than size bytes; dataBytes must hold at least size bytes.
            ret = Os.read(mFd, dataBytes, 0, size);
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    @Override
    public long getValue(int fileIndex, int key) {
        switch (key) {
            case 0: // file size
                return mFileLength;
            default:
                return 0;
        }
    }

    @Override
    public int close(int fileIndex) {
        if (mFd == null) {
            return 0;
        }
        try {
            Os.close(mFd);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Clearing both fields lets a later open start again from the uri or path.
        mFd = null;
        mPfd = null;
        return 0;
    }
}
