/*
 * Selects the controller's content view once the entry slide ends. The other callbacks do nothing.
 */
package app.live.chat

import android.animation.Animator

class ZaldavanAnimatorListener(
    private val controller: ZaldavanViewController
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // This also runs after a cancel, because Android calls onAnimationEnd after
        // onAnimationCancel.
        controller.getBinding().content.isSelected = true
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
