// Stand-in for the vendor media uploader class com.ss.bduploader.BDLocalUpload (not on any registry): shared engine of the stand-in uploaders: no media server exists, so a file "uploads" to its own file URI after being read through
package com.ss.bduploader;

import android.net.Uri;
import java.io.File;
import java.io.IOException;

class BDLocalUpload {
    interface Done {
        void progress(int percent);
        void success(String key);
        void failed(int code, String msg);
    }

    private volatile boolean stopped;

    void stop() { stopped = true; }

    /** Reads the file (via the reader when one is set), reporting progress, then yields its URI. */
    void run(final String path, final BDMediaDataReader reader, final Done done) {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long size = reader != null ? reader.getValue(0, 1) : new File(path).length();
                    if (reader != null) {
                        if (reader.open(0) < 0) throw new IOException("cannot open " + path);
                        byte[] buf = new byte[64 * 1024];
                        long off = 0;
                        for (int n; !stopped && (n = reader.read(0, off, buf, buf.length)) > 0; off += n) {
                            if (size > 0) done.progress((int) Math.min(99, off * 100 / size));
                        }
                        reader.close(0);
                    } else if (!new File(path).exists()) {
                        throw new IOException("file not found: " + path);
                    }
                    if (stopped) {
                        done.failed(-2, "cancelled");
                        return;
                    }
                    done.progress(100);
                    done.success(path == null ? null : Uri.fromFile(new File(path)).toString());
                } catch (Exception e) {
                    done.failed(-1, String.valueOf(e));
                }
            }
        }).start();
    }
}
