/*
 * Smooth scroller that moves more slowly by raising the time spent per pixel.
 */
package app.live.chat

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SlowSmoothScroller(
    context: Context
) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 480 dpi this is about 0.104 ms per pixel; a larger numerator scrolls more slowly.
        return 50f / displayMetrics.densityDpi // Adjust slower speed here
    }
}
