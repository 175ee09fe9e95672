/*
 * Drives one gift-tray row: accepts or play takes a notify and either binds it to the visible row
 * view and slides that in, or, when the same combo continues, only pops the combo counter. Each
 * play cancels the old hide timer and transform job, then launches a new hideTrayCoroutine in the
 * lifecycle scope, plus giftTransformCoroutine for blind-box or source gifts. Row animations go
 * through start, which flags the animation it replaces so that one's end action is skipped. reset
 * cancels all of this and returns the slot to idle.
 */
package app.live.gifttray

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.LiveGiftBinding
import app.binding.LuckDrawEffectBinding
import app.core.GiftManager
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.SendGiftNotify
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * One row of the gift tray. It shows one gift notify (sender, gift icon, combo count) on its full
 * or its small row view (whichever setSmall left visible), slides it in, counts the combo up while
 * the same combo keeps coming, then hides it after a while (hideTrayCoroutine).
 */
class GiftTraySlot(
    private val lifecycleOwner: LifecycleOwner,
    big: LuckDrawEffectBinding,
    private val small: LiveGiftBinding,
    private val callback: GiftTrayViewController.Listener,
) {
    // Both rows inflate the same item layout (same ids), so the full row binds as a LiveGiftBinding too.
    private val big: LiveGiftBinding = LiveGiftBinding.bind(big.root)
    /**
     * The row the current notify is bound to. play picks it from big's visibility, and firstSlot,
     * secondSlot and continued combos work on it.
     */
    private var shown: LiveGiftBinding = this.big
    private var enabled = true
    private var paused = false
    /**
     * True from play until reset or setBusy(false); accepts uses it to tell an idle slot from one
     * that is showing a notify.
     */
    private var busy = false
    private var current: SendGiftNotify? = null
    /**
     * Set only when a new notify is bound, not when a combo continues, so getElapsedTime measures
     * from the start of the whole combo.
     */
    private var startTime = 0L
    private var animator: Animator? = null
    /**
     * Flag shared with the GiftAnimEndListener of the running row animation; setting it to true
     * before cancelling makes that listener skip its onEnd.
     */
    private var animCancelled: Ref.BooleanRef? = null
    private var comboAnimator: Animator? = null
    private var pending: Job? = null
    /**
     * Starts as a fresh Job so timerJob() and cancel work before the first play.
     */
    private var timer: Job = Job()
    private var itemListener: ((SendGiftNotify, Int) -> Unit)? = null

    fun attach() {
        for (row in listOf(big, small)) {
            // Visible rows become INVISIBLE, never GONE, so a GONE set on big elsewhere is kept
            // and still decides which row play uses.
            if (row.root.visibility == View.VISIBLE) row.root.visibility = View.INVISIBLE
            // Does nothing while no notify is shown; otherwise it reports the notify to the
            // callback and to itemListener, with totalCount passed as the combo key.
            row.root.setOnClickListener { v -> current?.let { callback.onGiftClick(v, it); itemListener?.invoke(it, it.totalCount) } }
            // Consumes the long press only when a notify is shown.
            row.root.setOnLongClickListener { v -> current?.let { callback.onGiftLongClick(v, it) } != null }
            row.avatar.setOnClickListener { current?.let { callback.onUserClick(it.user) } }
        }
    }

    fun setItemListener(listener: (SendGiftNotify, comboKey: Int) -> Unit) {
        itemListener = listener
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun isBusy(): Boolean = busy

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun getCurrentNotify(): SendGiftNotify? = current

    fun setCurrent(notify: SendGiftNotify?) {
        current = notify
    }

    fun getElapsedTime(): Long = System.currentTimeMillis() - startTime

    fun timerJob(): Job = timer

    fun setPending(job: Job?) {
        pending = job
    }

    fun setAnimator(animator: Animator?) {
        this.animator = animator
    }

    /** The two labels of the row's view switcher. */
    fun firstSlot(): TextView = shown.textView2

    fun secondSlot(): TextView = shown.textViewSecond

    /**
     * Takes the notify when the slot is enabled and either continues the combo it shows
     * (sameComboOnly) or is idle (otherwise).
     */
    fun accepts(notify: SendGiftNotify, paused: Boolean, sameComboOnly: Boolean): Boolean {
        if (!enabled) return false
        val cur = current
        if (sameComboOnly) {
            // For example, a notify with the same comboId, gift and user is still rejected if the
            // slot is idle or has no current notify.
            if (!busy || cur == null || !isSameCombo(cur, notify)) return false
        } else if (busy) {
            return false
        }
        play(notify, paused)
        return true
    }

    /** Shows the notify, replacing what the slot shows unless it continues the same combo. */
    fun play(notify: SendGiftNotify, paused: Boolean) {
        this.paused = paused
        val cur = current
        // Worked out before current is replaced, because it compares against the notify shown
        // until now.
        val continues = busy && cur != null && isSameCombo(cur, notify)
        // Both jobs are cancelled before new ones start, so an older hideTrayCoroutine cannot hide
        // the notify shown next.
        timer.cancel(null)
        pending?.cancel(null)
        pending = null
        current = notify
        busy = true
        val gift = notify.gift ?: with(GiftManager) { notify.giftId.getGiftOrUnknown() }
        // A continued combo never restarts the transform, even when its notify carries a blind box
        // or source gift.
        val transforming = !continues && notify.hasBlindBoxOrSourceGift
        if (!continues) {
            // Uses the small row only when big is GONE; this choice is made again for each new
            // notify.
            shown = if (big.root.visibility == View.GONE) small else big
            startTime = System.currentTimeMillis()
            // A transforming notify is first bound with resolveGift(), or gift when that is null;
            // giftTransformCoroutine later receives gift itself.
            bind(shown, notify, if (transforming) notify.resolveGift() ?: gift else gift)
            animateIn(shown, notify.totalCount)
        } else {
            popCombo(shown, notify.totalCount)
        }
        // Captured so the coroutines keep working on the row bound now, even if shown changes
        // later.
        val binding = shown
        if (transforming) {
            pending = lifecycleOwner.lifecycleScope.launch { giftTransformCoroutine(this@GiftTraySlot, binding, notify, gift, false) }
        }
        timer = lifecycleOwner.lifecycleScope.launch { hideTrayCoroutine(this@GiftTraySlot, binding, notify, !transforming) }
    }

    /** Shows the gift the notify turned into and counts the combo up to its total. */
    fun runTransform(binding: LiveGiftBinding, gift: Gift, notify: SendGiftNotify, skipUpdate: Boolean, isInitial: Boolean) {
        binding.textViewSecond.text = gift.name
        // The first call only sets the total, and not when skipUpdate is set. Later calls scale
        // the gift icon from 1.4 back to 1 over 300 ms and leave the number to
        // GiftNumberAnimListener.
        if (isInitial) {
            if (!skipUpdate) binding.combo.showNumber("x", notify.totalCount, false)
        } else {
            // comboAnimator is shared with popCombo, so a transform pop cancels a running combo
            // pop and the reverse.
            comboAnimator?.cancel()
            comboAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.imageGift, View.SCALE_X, 1.4f, 1f),
                    ObjectAnimator.ofFloat(binding.imageGift, View.SCALE_Y, 1.4f, 1f),
                )
                duration = 300
                addListener(GiftNumberAnimListener(skipUpdate, binding, notify.totalCount))
                start()
            }
        }
    }

    /**
     * Runs a short fade on the view and calls onSwitched with it at the midpoint; a ViewSwitcher
     * also moves to its next child there.
     */
    fun <V : View> transitionTo(view: V, onSwitched: (V) -> Unit) {
        // A 150 ms fade out and a 150 ms fade in give 300 ms in total. onSwitched runs before
        // showNext, so the new content is set while the view is invisible.
        val out = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(150)
        out.addListener(RunOnEndListener {
            onSwitched(view)
            (view as? android.widget.ViewAnimator)?.showNext()
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(150).start()
        })
        out.start()
    }

    /** Slides the row out to the left and fades it; onEnd runs unless another animation replaced it. */
    fun animateOut(binding: LiveGiftBinding, onEnd: () -> Unit) {
        // Starts from the row's current alpha and translation, so cutting into a slide-in carries
        // on from where that slide-in stopped.
        val root = binding.root
        val anim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(root, View.ALPHA, root.alpha, 0f),
                ObjectAnimator.ofFloat(root, View.TRANSLATION_X, root.translationX, -root.width.toFloat()),
            )
            duration = 300
        }
        // Going through start replaces the slide-in, so its end action (the combo pop) does not
        // run.
        start(anim, binding, onEnd)
    }

    /** Cancels everything and hides both rows. */
    fun reset() {
        timer.cancel(null)
        pending?.cancel(null)
        pending = null
        // The flag is set before cancel because cancelling an Animator also calls its end
        // listeners.
        animCancelled?.element = true
        animator?.cancel()
        animator = null
        comboAnimator?.cancel()
        for (row in listOf(big, small)) {
            if (row.root.visibility == View.VISIBLE) row.root.visibility = View.INVISIBLE
            // Restores alpha and translation after a slide-out so the next slide-in starts from a
            // clean state.
            row.root.alpha = 1f
            row.root.translationX = 0f
        }
        busy = false
        current = null
    }

    private fun isSameCombo(a: SendGiftNotify, b: SendGiftNotify): Boolean =
        a.comboId.isNotEmpty() && a.comboId == b.comboId && a.giftId == b.giftId && a.user.userId == b.user.userId

    private fun bind(binding: LiveGiftBinding, notify: SendGiftNotify, gift: Gift) {
        binding.avatar.setUser(notify.user)
        binding.textView2.text = notify.user.nickname
        binding.textViewSecond.text = gift.name
        loadGiftIcon(gift, binding.imageGift)
        val tag = notify.tagUrl
        // The tag image is GONE when the URL is null or empty and is loaded only when it is set.
        binding.imageTag.visibility = if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!tag.isNullOrEmpty()) {
            Coil.imageLoader(binding.imageTag.context)
                .enqueue(ImageRequest.Builder(binding.imageTag.context).data(tag).target(binding.imageTag).build())
        }
        // The counter shows x0 until the slide-in's end pops it to the total.
        binding.combo.showNumber("x", 0, false)
    }

    private fun animateIn(binding: LiveGiftBinding, count: Int) {
        val root = binding.root
        root.visibility = View.VISIBLE
        // While paused, the row jumps to its final place with the total shown and no animation;
        // any running row animation is cancelled first.
        if (paused) {
            animCancelled?.element = true
            animator?.cancel()
            root.alpha = 1f
            root.translationX = 0f
            binding.combo.showNumber("x", count, false)
            return
        }
        // Slides in from one row width to the left. Before layout the width is 0, so the screen
        // width is used instead; for example, 1080 px gives a start of -1080.
        val from = -(if (root.width > 0) root.width else root.resources.displayMetrics.widthPixels).toFloat()
        val anim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(root, View.TRANSLATION_X, from, 0f),
            )
            duration = 300
        }
        // Pops the current total, which may have grown during the 300 ms slide; count is used only
        // when current was cleared.
        start(anim, binding) { popCombo(binding, current?.totalCount ?: count) }
    }

    private fun popCombo(binding: LiveGiftBinding, count: Int) {
        // The counter scales from 1.6 back to 1 over 250 ms.
        comboAnimator?.cancel()
        comboAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.combo, View.SCALE_X, 1.6f, 1f),
                ObjectAnimator.ofFloat(binding.combo, View.SCALE_Y, 1.6f, 1f),
            )
            duration = 250
            addListener(GiftNumberAnimListener(false, binding, count))
            start()
        }
    }

    /** Replaces the running row animation; the replaced one's onEnd is skipped. */
    private fun start(anim: Animator, binding: LiveGiftBinding, onEnd: () -> Unit) {
        animCancelled?.element = true
        animator?.cancel()
        // Each animation gets its own flag, so cancelling an older one never marks the new one.
        val cancelled = Ref.BooleanRef()
        animCancelled = cancelled
        anim.addListener(GiftAnimEndListener(cancelled, this, binding, onEnd))
        // Stored before start so reset can cancel it at once.
        setAnimator(anim)
        anim.start()
    }
}
