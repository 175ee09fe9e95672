// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGAParser (library not on Maven Central): reads the file but renders no vector frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);
        void onError();
    }

    private static final SVGAParser shared = new SVGAParser();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static SVGAParser shareParser() { return shared; }

    public void init(Context context) {}

    /** Reads the stream to its end; an empty stream is an error, else a one-second entity is answered. */
    public void decodeFromInputStream(InputStream stream, String cacheKey, ParseCompletion callback) {
        new Thread(() -> {
            long size = 0;
            try (InputStream in = stream) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) size += n;
            } catch (Exception ignored) {
                size = 0;
            }
            boolean ok = size > 0;
            main.post(() -> { if (ok) callback.onComplete(new SVGAVideoEntity(20, 20)); else callback.onError(); });
        }, "SVGAParser").start();
    }
}
