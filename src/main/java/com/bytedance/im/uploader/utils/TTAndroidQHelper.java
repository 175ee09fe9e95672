/*
 * Gives code that reads a shared-storage file without opening it by path a file descriptor found
 * through MediaStore, and checks whether a content uri can be opened. The image and video lookups
 * scan the external image or video table newest first and compare each row's path with the input
 * string. They duplicate the descriptor of the match, so it stays valid after the resolver's
 * ParcelFileDescriptor is closed. The public getters forward to these scans unchanged.
 */
package com.bytedance.im.uploader.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.Os;

import com.bytedance.im.core.service.log.IMLogService;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Looks up a MediaStore row whose path equals the given string and opens a read-only descriptor
 * for it. The result is null when no row matches or the open fails. The descriptor handed back is
 * a copy that the caller owns and closes; the one the resolver opened is closed here.
 */
public class TTAndroidQHelper {
    private static final String TAG = "ttmn";
    private Application application;
    private IMLogService logger;

    public TTAndroidQHelper(Application application, IMLogService logger){
        this.application = application;
        this.logger = logger;
    }

    private FileDescriptor androidQImage(String videoPath) {
        logger.log(IMLogService.level_info, TAG, TAG+ " androidQImage");
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC ";

        // There is no selection, so every image row is read and matched in Java; the work grows
        // with the number of images on the device.
        @SuppressLint("Recycle") Cursor cursor = application.getContentResolver().query(queryUri, projection, (String)null, (String[])null, sortOrder);
        logger.log(IMLogService.level_info, TAG, TAG+ " Cursor end");
        FileDescriptor fileDescriptor = null;
        if (cursor != null) {
            int columnIndex;
            while(cursor.moveToNext()) {
                columnIndex = cursor.getColumnIndex("_data");
                int dateColumn = cursor.getColumnIndex("date_added");
                int dataIndex = cursor.getColumnIndex("_data");
                int idIndex = cursor.getColumnIndex("_id");
                String dataPath;
                long date = cursor.getLong(dateColumn);
                // On Android P the compared value is the row's content uri string, for example
                // EXTERNAL_CONTENT_URI with "/42" appended for id 42, so only a caller passing
                // that string matches; other versions compare the _data column.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    dataPath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(cursor.getInt(idIndex))).build().toString();
                } else {
                    dataPath = cursor.getString(columnIndex);
                    dataPath = cursor.getString(dataIndex);
                }
                if (dataPath != null && dataPath.equals(videoPath)) {
                    logger.log(IMLogService.level_info, TAG, "filepath: " + dataPath);
                    // Column 0 is _ID because it comes first in the projection, so this is the
                    // row's own content uri.
                    Uri uri = ContentUris.withAppendedId(queryUri, cursor.getLong(0));
                    try (ParcelFileDescriptor pfd = application.getContentResolver().openFileDescriptor(uri, "r")) {
                        logger.log(IMLogService.level_info, TAG, "open file Descriptor result");
                        // The copy from Os.dup stays open after try-with-resources closes pfd; the
                        // caller must close it.
                        fileDescriptor = Os.dup(pfd.getFileDescriptor());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            cursor.close();
        }
        return fileDescriptor;
    }

    /**
     * Same matching as for images. A match that fails to open keeps scanning, so a later row with
     * the same path can still open.
     */
    private FileDescriptor androidQVideo(String videoPath) {
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] videoProjection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED,};
        String sortInfo = MediaStore.Video.VideoColumns.DATE_ADDED + " DESC ";
        // Like the image query, this reads every video row newest first and filters in Java.
        @SuppressLint("Recycle") Cursor cursor = application.getContentResolver().query(contentUri, videoProjection, null, null, sortInfo);
        FileDescriptor descriptor = null;
        if(cursor != null){
            String path;
            while(cursor.moveToNext()){
                int idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                int id = cursor.getInt(idIndex);
                // As with images, on Android P only a content uri string for the row can match the
                // given path.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    path = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
                } else {
                    int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    path = cursor.getString(dataIndex);
                }
                // Column 0 is _ID, so this uri addresses the current row.
                Uri findUri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));

                logger.log(IMLogService.level_info, TAG, "findpath:" + path + " , videopath" + videoPath);
                // videoPath must be non-null, since it is the receiver of equals.
                if (videoPath.equals(path)) {
                    try (ParcelFileDescriptor pfd = application.getContentResolver().openFileDescriptor(findUri, "r")) {
                        descriptor = Os.dup(pfd.getFileDescriptor());
                    } catch (IOException | ErrnoException e) {
                        e.printStackTrace();
                        // keep looking at the remaining rows
                        continue;
                    }
                    break;
                }
            }
            cursor.close();
        }
        return descriptor;
    }


    public FileDescriptor getImageFD(String imagePath){
        return androidQImage(imagePath);
    }

    public FileDescriptor getVideoFD(String videoPath) {
        return androidQVideo(videoPath);
    }

    /**
     * Returns true only when an asset descriptor opens for reading. A null context, a null
     * descriptor or FileNotFoundException give false. The descriptor is only a probe and is closed
     * at once.
     */
    public boolean isContentUriExists(Context context, Uri uriPath) {
        if (context == null) {
            return false;
        } else {
            ContentResolver cr = context.getContentResolver();
            boolean result;
            try {
                AssetFileDescriptor afd = cr.openAssetFileDescriptor(uriPath, "r");
                if (afd == null) {
                    logger.log(IMLogService.level_error, TAG, TAG+ " : is Uri Exists, afd == null");
                    return false;
                }

                try {
                    // A failure to close is ignored; the uri still counts as existing.
                    afd.close();
                } catch (IOException ignored) {
                }

                logger.log(IMLogService.level_error, TAG , TAG +  " : is Uri Exists == true");
                return true;
            } catch (FileNotFoundException e) {
                result = false;
                logger.log(IMLogService.level_error, TAG, TAG + " : is Uri Exists, file not found");
            }

            return result;
        }
    }
}
