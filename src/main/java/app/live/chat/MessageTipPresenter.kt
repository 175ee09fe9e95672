/*
 * Drives three message panes inside a horizontal swipe layout. The main pane gets every message,
 * and the gift and luck-draw panes appear the first time a message of their type arrives. Each
 * pane has its own MessageViewController, which onCreate registers as a lifecycle observer; the
 * start, refresh and dispatch calls go to all three. Page indicators show the current page, and a
 * swipe hint with a looping hand animation appears once ever, when an extra pane is first
 * revealed, and fades out on the next page change.
 */
package app.live.chat

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.LiveMessagesBinding
import app.prefs.PrefKey
import app.prefs.contextPrefs
import app.res.AnimationIds

class MessageTipPresenter(private val binding: LiveMessagesBinding) : DefaultLifecycleObserver {

    /**
     * Built on first use; onCreate registers all three with the lifecycle, so they exist from then
     * on.
     */
    private val primaryController: MessageViewController by lazy {
        createPrimaryController()
    }

    private val giftController: MessageViewController by lazy {
        createGiftController()
    }

    private val luckDrawController: MessageViewController by lazy {
        createLuckDrawController()
    }

    private fun createPrimaryController(): MessageViewController {
        return MessageViewController(binding.root.context, binding.messageView)
    }

    private fun createGiftController(): MessageViewController {
        // The gift and luck-draw controllers pass swipeEnabled = true; the primary controller uses
        // the default.
        return MessageViewController(binding.root.context, binding.messageView2, swipeEnabled = true)
    }

    private fun createLuckDrawController(): MessageViewController {
        return MessageViewController(binding.root.context, binding.messageView3, swipeEnabled = true)
    }

    private fun hideMessagesTip() {
        binding.tvMessagesTip.visibility = View.GONE
        // Ends the hand's endless animation with the tip; its end listener sees the tip hidden and does not restart it.
        binding.ivMessagesTip.clearAnimation()
    }


    private fun updatePageIndicator(index: Int) {
        // Any page change starts fading the swipe hint, since the user has now swiped.
        fadeOutMessagesTip()
        // Example: page index 1 gives indicator2 alpha 1.0, and indicators 1 and 3 get 0.4.
        binding.viewIndicator1.alpha = if (index == 0) 1.0F else 0.4F
        binding.viewIndicator2.alpha = if (index == 1) 1.0F else 0.4F
        binding.viewIndicator3.alpha = if (index == 2) 1.0F else 0.4F
    }

    fun showItem(item: MessageViewController.Message2) {
        primaryController.showMessage(item)
        if (item.type == MessageViewController.Message2.MessageType2.Gift) {
            giftController.showMessage(item)
            // The isGone check reveals the pane only once per reset. Later gift messages just go
            // to the controllers, without another layout reset or hint attempt.
            if (binding.messageView2.root.isGone) {
                binding.horizontalSwipeLayout.canDrag = true
                binding.messageView2.root.visibility = View.VISIBLE
                binding.viewIndicator1.visibility = View.VISIBLE
                binding.viewIndicator2.visibility = View.VISIBLE
                binding.horizontalSwipeLayout.resetLayoutState()
                playTipAnimation()
            }
        }
        if (item.type == MessageViewController.Message2.MessageType2.LuckDraw) {
            luckDrawController.showMessage(item)
            // Same one-time reveal as the gift pane, using indicator3 for this pane.
            if (binding.messageView3.root.isGone) {
                binding.horizontalSwipeLayout.canDrag = true
                binding.messageView3.root.visibility = View.VISIBLE
                binding.viewIndicator1.visibility = View.VISIBLE
                binding.viewIndicator3.visibility = View.VISIBLE
                binding.horizontalSwipeLayout.resetLayoutState()
                playTipAnimation()
            }
        }
    }

    /**
     * Returns to the single-pane state. Indicator1 becomes INVISIBLE and keeps its space, while 2
     * and 3 become GONE, so the next gift or luck-draw message reveals its pane again.
     */
    fun reset() {
        primaryController.clear()
        giftController.clear()
        luckDrawController.clear()
        binding.messageView2.root.isGone = true
        binding.messageView3.root.isGone = true
        binding.horizontalSwipeLayout.canDrag = false
        binding.horizontalSwipeLayout.resetLayoutState()
        binding.viewIndicator1.visibility = View.INVISIBLE
        binding.viewIndicator2.visibility = View.GONE
        binding.viewIndicator3.visibility = View.GONE
        hideMessagesTip()
    }

    fun startControllers() {
        primaryController.start()
        giftController.start()
        luckDrawController.start()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycle.addObserver(primaryController)
        owner.lifecycle.addObserver(giftController)
        owner.lifecycle.addObserver(luckDrawController)
        // Dragging stays off until showItem reveals an extra pane.
        binding.horizontalSwipeLayout.canDrag = false
        binding.horizontalSwipeLayout.setOnPageChanged {
            updatePageIndicator(it)
        }
    }

    fun setMessages(items: List<MessageViewController.Message2>) {
        // Only the main pane takes a full list.
        primaryController.setItems(items)
    }

    fun fadeOutMessagesTip() {
        // Acts only while the tip is shown. After the 400 ms fade to alpha 0, hideMessagesTip
        // hides it and stops the hand.
        if (binding.tvMessagesTip.isVisible) {
            binding.tvMessagesTip.animate().alpha(0f).setDuration(400L).withEndAction {
                hideMessagesTip()
            }.start()
        }
    }

    // Shows the swipe hint only the first time; the flag is stored in the preferences.
    fun playTipAnimation() {
        val store = binding.root.context.contextPrefs
        if (store.get(PrefKey.liveMessagesTipShowedKey, false)) return
        // The flag is saved before anything is shown, so the hint never appears again, even if it
        // is never faded out.
        store.set(PrefKey.liveMessagesTipShowedKey, true)
        binding.tvMessagesTip.isVisible = true
        val ivMessagesTip = binding.ivMessagesTip
        val animation = AnimationUtils.loadAnimation(
            ivMessagesTip.context, AnimationIds.message_hand_move
        ).apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    if (binding.tvMessagesTip.isVisible)
                        ivMessagesTip.startAnimation(this@apply)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        ivMessagesTip.startAnimation(animation)
    }

    fun updateAll() {
        primaryController.refresh()
        giftController.refresh()
        luckDrawController.refresh()
    }

    /**
     * Only the main pane scrolls.
     */
    fun scrollToBottom() = primaryController.scrollToBottom()

    fun dispatchState(m: MessageViewController.UserActionCallback) {
        // Each pane receives the same callback.
        primaryController.dispatch(m)
        giftController.dispatch(m)
        luckDrawController.dispatch(m)
    }

}
