// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGAImageView (library not on Maven Central): plays an entity's duration without drawing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private final Runnable finish = () -> { animating = false; if (callback != null) callback.onFinished(); };

    public SVGAImageView(Context context) { super(context); }
    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SVGAImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public int getLoops() { return loops; }
    public void setLoops(int loops) { this.loops = loops; }
    public SVGACallback getCallback() { return callback; }
    public void setCallback(SVGACallback callback) { this.callback = callback; }
    public void setVideoItem(SVGAVideoEntity videoItem) { this.videoItem = videoItem; }
    public boolean isAnimating() { return animating; }

    public void startAnimation() {
        removeCallbacks(finish);
        SVGAVideoEntity item = videoItem;
        // Zero loops plays once and then finishes here, unlike the SVGA player, which repeats
        // endlessly; onStep and onRepeat never fire.
        long ms = item == null || item.getFPS() <= 0 ? 0 : 1000L * item.getFrames() / item.getFPS() * Math.max(1, loops);
        animating = true;
        postDelayed(finish, ms);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        finish.run();
    }
}
