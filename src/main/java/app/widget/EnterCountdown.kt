/*
 * Runs a five-second countdown on the live-room enter layout. start hides the prompt text and
 * shows a timer, a cancel button and a progress bar, which a linear ValueAnimator updates on each
 * frame. The cancel button and cancelAnimation both cancel the animator, and the animator then
 * reports onCancel. A natural finish reports onTimeout instead. The end handler restores the idle
 * views in both cases. The listener passed to start is kept in a field that the cancel button also
 * reads.
 */
package app.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.res.StringIds
import app.binding.LiveRoomEnterBinding

class EnterCountdown(val binding: LiveRoomEnterBinding) {

    /**
     * onCancelRequested comes only from the cancel button, before the animator is cancelled.
     * onCancel follows for every cancellation made while a countdown runs. onTimeout has an empty
     * default.
     */
    interface CountdownListener{
        fun onCancelRequested()
        fun onCancel()
        fun onTimeout(){}
    }

    private var animator: ValueAnimator? = null
    private var listener: CountdownListener? = null

    init {
        binding.btnCancel.setOnClickListener {
            listener?.onCancelRequested()
            cancelAnimation()
        }
    }

    fun start(listener: CountdownListener) {
        this.listener = listener
        TransitionManager.beginDelayedTransition(binding.container, getTransition())
        binding.text.visibility = View.GONE
        binding.timeout.visibility = View.VISIBLE
        binding.btnCancel.visibility = View.VISIBLE
        val timeout = 5000L
        binding.timeout.text = binding.timeout.context.getString(StringIds.click_to_enter_live_room_timeout_s, timeout / 1000)
        // This flag is shared only by the two listeners of this run. The animator calls
        // onAnimationEnd after onAnimationCancel, so the flag lets the end handler skip onTimeout
        // after a cancel.
        var cancelled = false
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(timeout).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                // remaining seconds, rounded up
                val time = (timeout + 999 - it.currentPlayTime) / 1000
                binding.timeout.text = binding.timeout.context.getString(StringIds.click_to_enter_live_room_timeout_s, time)
                // animatedValue runs linearly from 0 to 1, so the bar fills in step with elapsed
                // time.
                binding.progressBar.setProgress(it.animatedValue as Float)
            }

            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    this@EnterCountdown.listener?.onCancel()
                }

            })
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                // Runs for both a natural finish and a cancel, so the views always return to the
                // idle state and the bar resets to 0.
                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) this@EnterCountdown.listener?.onTimeout()
                    binding.text.visibility = View.VISIBLE
                    binding.timeout.visibility = View.GONE
                    binding.btnCancel.visibility = View.INVISIBLE
                    binding.progressBar.setProgress(0f)
                }
            })

            start()
        }
    }

    /**
     * The transition starts first so the view reset made by the listeners, which run inside
     * cancel, animates. With no animator, only the transition starts.
     */
    fun cancelAnimation(){
        TransitionManager.beginDelayedTransition(binding.container, getTransition())
        animator?.cancel()
        animator = null
    }

    private fun getTransition(): AutoTransition = transition
    @get:JvmName("lazyTransition")
    private val transition by lazy {
        createTransition()
    }

    private fun createTransition(): AutoTransition {
        return AutoTransition().apply {
            this.ordering = AutoTransition.ORDERING_TOGETHER
            this.duration = 130
        }
    }
}
