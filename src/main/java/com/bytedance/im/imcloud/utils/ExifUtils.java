/*
 * Creates an android.media.ExifInterface that reads EXIF metadata from the given stream; an
 * IOException raised while reading goes to the caller.
 */
package com.bytedance.im.imcloud.utils;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifUtils {

    public static ExifInterface createExifInterface(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }


}
