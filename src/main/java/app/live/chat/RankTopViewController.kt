/*
 * Shows rank-top announcements one at a time as a banner that slides in, stays, then slides out.
 * submitUpdate puts each update into a bounded channel that is created on each onResume and
 * dropped on pause. A coroutine in the owner's lifecycleScope takes each update, waits on the
 * processor built by selectProcessor, and hands it over. resumeAnimation, the function that
 * processor was built with, fills the banner through showUpdate and suspends until the animator
 * set ends. animatorSet holds the running set so that clear, onPause and onDestroy can cancel it.
 */
package app.live.chat

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.EnterPromptBinding
import com.dormelor.app.data.model.NotifyRankTopUpdate
import app.common.ChannelProcessor
import app.common.selectProcessor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import app.res.ColorIds
import app.res.StringIds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RankTopViewController(val binding: EnterPromptBinding) : DefaultLifecycleObserver {
    /**
     * Null before the first onResume and after pause or destroy, and submitUpdate then drops
     * updates. The Boolean is the enter flag passed to showUpdate.
     */
    private var channel: Channel<Pair<NotifyRankTopUpdate,Boolean>>? = null
    private var animatorSet: AnimatorSet? = null
    private var updateListener: ((NotifyRankTopUpdate)->Unit)? = null

    fun setUpdateListener(l: ((NotifyRankTopUpdate)->Unit)?) { updateListener = l }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startProcessing(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cancelling here drops every queued update, so the next onResume starts with an empty
        // channel.
        cancelAnimation()
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelAnimation()
        super.onDestroy(owner)
    }

    fun startProcessing(owner: LifecycleOwner) {
        // Cancelling the old channel makes its pending receive throw, which ends the old loop and,
        // through invokeOnCompletion, closes its processor.
        cancelChannel()
        // Holds up to 32 waiting updates. With DROP_LATEST a send into a full buffer is discarded,
        // so the 33rd waiting update is lost rather than an older one.
        val ch = Channel<Pair<NotifyRankTopUpdate,Boolean>>(32, BufferOverflow.DROP_LATEST)
        channel = ch
        val processor = owner.lifecycleScope.selectProcessor(::resumeAnimation)
        owner.lifecycleScope.launch {
            // Takes an update before waiting on the processor, so the loop only waits for
            // readiness when it has something to deliver.
            var pair = ch.receive()
            while(true) {
                // Wait until the processor is ready, then hand it the queued update
                val item = select<ChannelProcessor<Pair<NotifyRankTopUpdate,Boolean>>> {
                    processor.signalReceiver { processor }
                }
                item.send(pair)
                pair = ch.receive()
            }
        }.invokeOnCompletion { processor.close() }
    }

    fun submitUpdate(update: NotifyRankTopUpdate, enter: Boolean) {
        // trySend never suspends. Its result is ignored, so an update is simply lost when the
        // channel is null, cancelled or full.
        channel?.trySend(update to enter)
    }

    fun showUpdate(update: NotifyRankTopUpdate, enter: Boolean) {
        animatorSet?.cancel()
        binding.root.context.let { context ->
            val username = update.user.nickname
            // Only rank types 1 and 2 have text. Any other type returns before touching the views
            // and leaves the banner as it was.
            val text = when(update.rankType) {
                1 -> {
                    context.getString(StringIds.rank_hourly_top_1_text,username)

                }
                2 -> {
                    context.getString(StringIds.rank_popularity_top_1_text,username)
                }
                else -> return
            }
            context.getColor(ColorIds.rank_top_username_color).let { usernameColor ->
                val start = text.indexOf(username)
                binding.tvContent.text = SpannableString.valueOf(SpannableStringBuilder(text).apply {
                    setSpan(ForegroundColorSpan(usernameColor),start,start + username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
            }
            binding.tvEnter.visibility = if(enter) View.VISIBLE else View.GONE
            // The listener is set even when enter is false, but it then does nothing, so those
            // updates never reach updateListener.
            binding.container.setOnClickListener { view -> if(enter) updateListener?.invoke(update) }
        }
    }

    /** Drops queued updates and stops the one showing (room switch). */
    fun clear() {
        // Repeats tryReceive until it reports failure, which empties the buffer without suspending
        // while the channel stays open.
        while (channel?.tryReceive()?.isSuccess == true) Unit
        // Cancelling also ends the set, which hides the banner and resumes the suspended
        // resumeAnimation so the loop can move on.
        animatorSet?.cancel()
    }

    fun cancelChannel() {
        channel?.cancel()
        channel = null
    }

    fun cancelAnimation() {
        cancelChannel()
        animatorSet?.cancel()
    }

    private suspend fun resumeAnimation(update: Pair<NotifyRankTopUpdate,Boolean>) {
        // Skips other rank types before any animation starts, matching showUpdate's early return.
        if (update.first.rankType != 1 && update.first.rankType != 2) return
        // Suspends until the set's onAnimationEnd resumes it, so this call returns only after the
        // banner has finished or been cancelled.
        suspendCoroutine<Unit> { c ->
            showUpdate(update.first, update.second)
            // Width is read once. If the root is not yet laid out it is 0, and the banner appears
            // in place without sliding.
            binding.root.width.toFloat().let { width ->
                val set = AnimatorSet()
                val enterAnimator = ObjectAnimator
                    .ofFloat(binding.container, View.TRANSLATION_X, width, 0f)
                    .apply {
                        duration = 1000L
                        interpolator = DecelerateInterpolator(3f)
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The selected state is switched on once the slide-in settles and
                                // switched off when the whole set ends.
                                binding.tvContent.isSelected = true
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                    }
                val exitAnimator = ObjectAnimator
                    .ofFloat(binding.container, View.TRANSLATION_X, 0f, -width)
                    .apply {
                        // The timeline is a 1000 ms slide-in, 10000 ms on screen and a 500 ms
                        // slide-out, about 11500 ms per update.
                        startDelay = 10000L
                        duration = 500L
                        interpolator = AccelerateInterpolator(3f)
                    }
                set.playSequentially(enterAnimator, exitAnimator)
                set.addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Moves the banner off to the right before making it visible, so it does
                        // not show at its old position for a frame.
                        binding.container.translationX = width
                        binding.container.visibility = View.VISIBLE
                    }

                    // Android calls onAnimationEnd after a cancel as well, so clear, pause and
                    // destroy also hide the banner here and resume the coroutine.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvContent.isSelected = false
                        binding.container.visibility = View.GONE
                        animatorSet = null
                        c.resume(Unit)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animatorSet = set
                set.start()
            }
        }
    }
}
