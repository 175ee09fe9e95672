// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGACallback (library not on Maven Central).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();
    void onFinished();
    void onRepeat();
    void onStep(int frame, double percentage);
}
