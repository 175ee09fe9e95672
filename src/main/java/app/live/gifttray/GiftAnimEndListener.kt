/*
 * Handles the end of a tray animation: unless the shared flag is set, it detaches the slot's
 * animator, restores full opacity and runs the callback.
 */
package app.live.gifttray

import android.animation.Animator
import app.binding.LiveGiftBinding
import kotlin.jvm.internal.Ref

class GiftAnimEndListener(
    private val flag: Ref.BooleanRef,
    private val tray: GiftTraySlot,
    private val binding: LiveGiftBinding,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so setting the flag beforehand skips
        // this reset and the callback.
        if (!flag.element) {
            tray.setAnimator(null)
            tray.setAnimator(null)
            binding.root.alpha = 1.0f
            onEnd()
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
