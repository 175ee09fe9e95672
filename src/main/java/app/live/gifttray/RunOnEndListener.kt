/*
 * Adapts a callback to AnimatorListener and runs it on every animation end, including the end
 * Android reports after a cancel.
 */
package app.live.gifttray

import android.animation.Animator

class RunOnEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { onEnd() }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
