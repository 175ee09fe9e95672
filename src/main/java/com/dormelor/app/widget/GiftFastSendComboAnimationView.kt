/*
 * play adds an ImageView of 48 dp for each call and animates it from a start point to an end point
 * in 500 ms, shrinking it to half size and fading it. Each flight's end listener removes its view,
 * so the container only holds views in flight. stop clears those listeners, cancels the animations
 * and removes every child at once.
 */
package com.dormelor.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** Container over the fast-gift button in which the combo (repeat-send) animation is shown. */
open class GiftFastSendComboAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Flies [drawable] from screen point [start] to screen point [end], then removes it. */
    fun play(drawable: Drawable, start: IntArray, end: IntArray) {
        // The screen position of this container, used to turn screen points into local
        // translations.
        val origin = IntArray(2)
        getLocationOnScreen(origin)
        // 48 dp in pixels, e.g. 144 at density 3.
        val size = (48 * resources.displayMetrics.density).toInt()
        // Uses a new drawable from the constant state when there is one, so several flights do not
        // share one drawable object.
        val view = ImageView(context).apply { setImageDrawable(drawable.constantState?.newDrawable() ?: drawable) }
        addView(view, LayoutParams(size, size))
        // The start point places the view's top-left corner.
        view.translationX = (start[0] - origin[0]).toFloat()
        view.translationY = (start[1] - origin[1]).toFloat()
        // The end subtracts half the size, and the scaling keeps the centre in place, so the
        // view's centre ends on the end point.
        view.animate()
            .translationX((end[0] - origin[0] - size / 2).toFloat())
            .translationY((end[1] - origin[1] - size / 2).toFloat())
            .scaleX(0.5f).scaleY(0.5f).alpha(0.3f)
            .setDuration(500L)
            .setListener(object : AnimatorListenerAdapter() {
                // The view is removed once its flight ends.
                override fun onAnimationEnd(animation: Animator) {
                    removeView(view)
                }
            })
            .start()
    }

    /** Cancels running flights and clears them. */
    fun stop() {
        (0 until childCount).map { getChildAt(it) }.forEach { it.animate().setListener(null).cancel() }
        // With the listeners cleared just before, all views are removed here in one pass instead
        // of by each cancelled flight.
        removeAllViews()
    }
}
