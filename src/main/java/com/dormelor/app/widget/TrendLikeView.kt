/*
 * Each addLike call adds a 72dp like image centered on the given point in this view's coordinates,
 * tilted in turn by -15, 0 or 15 degrees plus a random jitter. The image pops in over 150 ms
 * (scale 1.5 to 1, alpha 0.5 to 1), and its end starts the out animation, which holds for 300 ms,
 * then grows and fades over 150 ms and removes the image. Every like has its own animators, so
 * rapid calls stack overlapping images.
 */
package com.dormelor.app.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.dpToPx
import app.res.Drawables
import kotlin.random.Random
import kotlin.random.nextInt
import app.notify.dpToPx

class TrendLikeView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    
    private val rotations = arrayListOf(*arrayOf(-15f, 0f, 15f))
    
    /**
     * Advanced before use, so the first like takes index 1 (0°), then 15°, -15°, 0° and so on.
     */
    private var rotationIndex = 0

    fun addLike(x: Float, y: Float) {
        val image = ImageView(context)
        image.setImageResource(Drawables.ic_like_active_space)
        val size = image.context.dpToPx(72)
        val halfSize = size / 2
        image.layoutParams = ViewGroup.LayoutParams(size, size)
        image.x = x - halfSize
        image.y = y - halfSize

        var nextIndex = rotationIndex + 1
        if (nextIndex > rotations.size - 1) {
            nextIndex = 0
        }
        // The range is inclusive at both ends, so the jitter is a whole number from -5 to 5; for
        // example, index 2 with jitter -3 gives 12°.
        image.rotation = rotations[nextIndex] + Random.nextInt(-5..5)
        rotationIndex = nextIndex

        addView(image)
        animateIn(image)
    }

    fun animateIn(image: ImageView) {
        val scaleXIn = ObjectAnimator.ofFloat(image, "scaleX", 1.5f, 1f).setDuration(150)
        val scaleYIn = ObjectAnimator.ofFloat(image, "scaleY", 1.5f, 1f).setDuration(150)
        val alphaIn = ObjectAnimator.ofFloat(image, "alpha", 0.5f, 1f).setDuration(150)

        val inAnimatorSet = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            playTogether(scaleXIn, scaleYIn, alphaIn)
            start()
        }

        inAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                inAnimatorSet.startDelay
                // The out animation is chained off the end of the in animation.
                animateOutAndRemove(image)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun animateOutAndRemove(image: ImageView) {
        val scaleXOut = ObjectAnimator.ofFloat(image, "scaleX", 1f, 1.5f).setDuration(150)
        val scaleYOut = ObjectAnimator.ofFloat(image, "scaleY", 1f, 1.5f).setDuration(150)
        val alphaOut = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f).setDuration(150)
        val outAnimatorSet = AnimatorSet().apply {
            // The delay keeps the like fully shown for 300 ms before it leaves.
            startDelay = 300
            playTogether(scaleXOut, scaleYOut, alphaOut)
            start()
        }
        outAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Each finished like is removed, so the container does not keep finished images.
                removeView(image)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
