package util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Starts the animator and suspends until it ends; cancelling the caller cancels the animation. */
suspend fun Animator.awaitAnimator() = suspendCancellableCoroutine<Unit> { cont ->
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (cont.isActive) cont.resume(Unit)
        }
    })
    cont.invokeOnCancellation { cancel() }
    start()
}

/** The view's width once it has been laid out (at once when it already has been). */
suspend fun View.awaitLayoutWidth(): Int {
    if (isLaidOut && !isLayoutRequested) return width
    return suspendCancellableCoroutine { cont ->
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (cont.isActive) cont.resume(width)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        cont.invokeOnCancellation { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        requestLayout()
    }
}
