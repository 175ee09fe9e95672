// Stand-in for the VAP player's com.tencent.qgame.animplayer.AnimView (library not served by Maven Central): no decoder, a play answers start and completion.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import java.io.File;

public class AnimView extends FrameLayout {
    private IAnimListener listener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private final Runnable complete = () -> { if (listener != null) { listener.onVideoComplete(); listener.onVideoDestroy(); } };

    public AnimView(Context context) { super(context); }
    public AnimView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AnimView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAnimListener(IAnimListener listener) { this.listener = listener; }
    public void setScaleType(ScaleType type) { this.scaleType = type; }

    /**
     * The VAP player decodes the file and reports its frames, but this stub decodes nothing: it
     * posts onVideoStart, then completion and destroy one second later.
     */
    public void startPlay(File file) {
        removeCallbacks(complete);
        if (file == null || !file.canRead()) {
            post(() -> { if (listener != null) listener.onFailed(10007, "file can't read"); });
            return;
        }
        post(() -> { if (listener != null) listener.onVideoStart(); });
        postDelayed(complete, 1000);
    }

    public void stopPlay() {
        removeCallbacks(complete);
        complete.run();
    }
}
