// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGAVideoEntity (library not on Maven Central): a decoded animation's frame count and rate.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;
    private final int fps;
    public SVGAVideoEntity(int frames, int fps) { this.frames = frames; this.fps = fps; }
    public int getFrames() { return frames; }
    public int getFPS() { return fps; }
}
