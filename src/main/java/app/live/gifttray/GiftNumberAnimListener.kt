/*
 * When a combo-count animation ends, this shows the final count if the display lags behind it,
 * then replays the combo effect's frame animation.
 */
package app.live.gifttray

import android.animation.Animator
import android.graphics.drawable.AnimationDrawable
import app.binding.LiveGiftBinding

class GiftNumberAnimListener(
    private val skipUpdate: Boolean,
    private val binding: LiveGiftBinding,
    private val count: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // This only ever raises the number. For example, a display at 3 with count 5 shows x5, and
        // a display already at 5 or above is left alone.
        if (!skipUpdate && binding.combo.getCurrentNumber() < count) {
            binding.combo.showNumber("x", count, true)
        }
        (binding.comboEffect.drawable as? AnimationDrawable)?.let { anim ->
            anim.stop()
            // Rewinding to frame 0 before start makes the effect replay from its beginning instead
            // of resuming mid-cycle; drawables that aren't AnimationDrawable are skipped.
            anim.selectDrawable(0)
            anim.start()
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
