// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.VideoCanvas (a view a stream is rendered into).
package com.ss.bytertc.engine;

import android.graphics.Canvas;
import android.view.TextureView;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public TextureView renderView;
    public int renderMode;

    public VideoCanvas(TextureView renderView, int renderMode) { this.renderView = renderView; this.renderMode = renderMode; }

    /** The stand-in has no decoder or camera: a stream shows as a plain surface of one colour. */
    void paintPlain(int color) {
        TextureView view = renderView;
        if (view == null) return;
        view.post(() -> {
            if (!view.isAvailable()) return;
            Canvas canvas = view.lockCanvas();
            if (canvas == null) return;
            canvas.drawColor(color);
            view.unlockCanvasAndPost(canvas);
        });
    }
}
