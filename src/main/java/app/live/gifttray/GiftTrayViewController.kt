/*
 * Queues incoming gift notifications and hands them out to three tray slots, each of which wraps a
 * full and a small view binding. enqueue keeps the queue at no more than 10 items, putting gifts
 * from or to the current user ahead of the rest. It can also hold back the user's own gift briefly
 * after recordSendTime. A loop started in onCreate calls flushQueue every 30 ms while the owner is
 * at least STARTED, giving each due item to a slot. bindSlots must run first, since the listener,
 * pause and flush calls all work on the slots it creates.
 */
package app.live.gifttray

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.SimpleBindingObserver
import app.binding.SlotLayoutBinding
import app.common.Logger2
import app.common.VibratorHelper
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.LuckyScore
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserJoinFansclubNotify
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftTrayViewController(
    lifecycleOwner: LifecycleOwner,
    binding: SlotLayoutBinding,
    callback: Listener,
) : SimpleBindingObserver<SlotLayoutBinding>(binding) {

    /**
     * Passed unchanged to every slot; this class calls none of these methods itself.
     */
    interface Listener {
        fun onUserClick(user: User)

        fun onCountChange(count: Int)

        fun onGiftClick(view: View, notify: SendGiftNotify)

        fun onGiftLongClick(view: View, notify: SendGiftNotify)
    }

    private var lifecycleOwner: LifecycleOwner = lifecycleOwner
    private val callback = callback
    /**
     * Zero means no send has been recorded, and enqueue then never delays an item.
     */
    private var lastSendTime = 0L
    /**
     * Shared by setPaused, clearAll and every slot call in flushQueue.
     */
    private var isPaused = false
    /**
     * Empty until bindSlots runs and again after onDestroy.
     */
    private val slotControllers = mutableListOf<GiftTraySlot>()
    /**
     * The front is offered to slots first; enqueue keeps the size at 10 or less.
     */
    private val trayQueue = ArrayDeque<QueueItem>()

    /**
     * until is an epoch-millis time the item must wait past; null means it is due at once.
     * Equality compares both fields.
     */
    class QueueItem(val notify: SendGiftNotify, var until: Long? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueItem) return false
            if (notify != other.notify) return false
            if (until != other.until) return false
            return true
        }

        override fun hashCode(): Int {
            var result = notify.hashCode()
            result = 31 * result + (until?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Item(data=$notify, until=$until)"
        }


    }

    /**
     * Re-enables every slot, which undoes the disabling of the last slot done by setPaused.
     */
    fun clearAll() {
        trayQueue.clear()
        for (s in slotControllers) {
            s.reset()
            s.setEnabled(true)
        }
        isPaused = false
    }

    /** Compact layouts (PK, audio link) show the small slot variants instead of the full ones. */
    fun setSmall(small: Boolean) {
        binding?.apply {
            // The variant in use comes back idle (INVISIBLE, as GiftTraySlot.attach leaves it).
            for (slot in listOf(slot1, slot2, slot3)) if (small) slot.root.visibility = View.GONE else if (slot.root.visibility == View.GONE) slot.root.visibility = View.INVISIBLE
            for (slot in listOf(slot1Small, slot2Small, slot3Small)) if (!small) slot.root.visibility = View.GONE else if (slot.root.visibility == View.GONE) slot.root.visibility = View.INVISIBLE
        }
    }

    fun bindSlots() {
        binding?.apply {
            // The order matters: slot3 is tried first in flushQueue, and slotControllers.last() in
            // setPaused is slot1.
            slotControllers.add(GiftTraySlot(lifecycleOwner, slot3, slot3Small, this@GiftTrayViewController.callback))
            slotControllers.add(GiftTraySlot(lifecycleOwner, slot2, slot2Small, this@GiftTrayViewController.callback))
            slotControllers.add(GiftTraySlot(lifecycleOwner, slot1, slot1Small, this@GiftTrayViewController.callback))

            for (s in slotControllers) {
                s.attach()
            }
        }
    }

    fun setItemListener(listener: (SendGiftNotify, comboKey: Int) -> Unit) {
        for (s in slotControllers) {
            s.setItemListener(listener)
        }
    }

    fun recordSendTime() {
        lastSendTime = System.currentTimeMillis()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleOwner.lifecycleScope.launch {
            // The loop is cancelled when the owner drops below STARTED and restarts on return, so
            // queued items wait meanwhile.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    flushQueue()
                    delay(30)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        slotControllers.clear()
    }

    fun flushQueue() {
        if (trayQueue.isEmpty()) return
        val displayed = mutableListOf<SendGiftNotify>()
        val itemsToRemove = trayQueue
            .filter { (it.until == null || it.until!! < System.currentTimeMillis()) }
            .toMutableList()
        for (item in itemsToRemove) {
            val tmp = item.notify
            var enqueued = false

            for (slot in slotControllers) {
                // All slots are tried in order with true first, and only when none accepts are
                // they tried again with false.
                if (slot.accepts(tmp, isPaused, true)) {
                    displayed.add(tmp)
                    enqueued = true
                    break
                }
            }

            if (!enqueued) {
                for (slot in slotControllers) {
                    if (slot.accepts(tmp, isPaused, false)) {
                        displayed.add(tmp)
                        enqueued = true
                        break
                    }
                }
            }

            // The current user's own gift takes over a busy slot that shows someone else's gift.
            if (!enqueued && tmp.user.userId == ProfileManager.requireInstance().getUserId()) {
                // Picks the busy slot with the smallest getElapsedTime among those not showing the
                // current user's gift. If there is none, the item stays queued.
                val canReplceProvider = slotControllers
                    .filter { it.isBusy() && it.getCurrentNotify()?.user?.userId != ProfileManager.requireInstance().getUserId() }
                val replaceSlot = canReplceProvider
                    .minByOrNull { it.getElapsedTime() }
                if (replaceSlot != null) {
                    displayed.add(tmp)
                    replaceSlot.play(tmp, isPaused)
                }
            }
        }
        for (display in displayed) {
            // Matches by notify only, so every queued copy of a displayed notify is removed,
            // whatever its until.
            trayQueue.removeAll { it.notify == display }
        }
    }

    fun enqueue(data: SendGiftNotify) {
        // Vibrates only for the current user's own gift whose totalPrizeCount reaches the
        // configured threshold.
        if ((data.user.userId == ProfileManager.requireInstance().getUserId()) &&
            (data.totalPrizeCount >= ClientConfigManager.getClientConfigOrDefault().luckDraw.effectThreshold)
        ) {
            vibrationController.vibrate()
        }
        if (trayQueue.size >= 10) {
            // Drops the tail, the lowest-priority end, before inserting, so the size stays at 10.
            trayQueue.removeLast()
        }
        Logger2.info("GiftTrayViewController", "put: $data")
        val item = QueueItem(data)
        if (data.user.userId == ProfileManager.requireInstance().getUserId()) {
            val now = System.currentTimeMillis()
            // Example: lastSendTime 1000, now 1100 gives until 1250, so the item waits until the
            // clock passes 1250. At now 1300 there is no wait.
            if (lastSendTime > 0 && now - lastSendTime < 250) {
                item.until = lastSendTime + 250
            }
        }
        if (data.user.userId != ProfileManager.requireInstance().getUserId() && data.toUser?.userId != ProfileManager.requireInstance().getUserId()) {
            trayQueue.addLast(item)
        } else {
            // Gifts from or to the current user go ahead of all other queued gifts.
            val idx = trayQueue.indexOfFirst {
                it.notify.user.userId != ProfileManager.requireInstance().getUserId() &&
                        it.notify.toUser?.userId != ProfileManager.requireInstance().getUserId()
            }

            // Reached when the queue is empty or holds only priority items; the new item then goes
            // ahead of those.
            if (idx == -1) {
                trayQueue.addFirst(item)
            } else {
                trayQueue.add(idx, item)
            }
        }
    }

    fun enqueueJoinNotice(data: UserJoinFansclubNotify) {
        // Builds a notify with gift id -1, count 1 and an id made unique by the current time. It
        // then passes through enqueue like any gift.
        val gift = Gift(-1, 0, "", "", diamond = 0)
        enqueue(
            SendGiftNotify(
                id = "__fake_${System.currentTimeMillis()}",
                roomId = data.roomId,
                user = data.user,
                roomUser = data.roomUser,
                giftId = gift.id,
                gift = gift,
                giftCount = 1,
                comboId = "",
                totalCount = 1,
                luckyScore = LuckyScore(0, 0),
                stickerId = 1
            )
        )
    }

    fun setPaused(paused: Boolean) {
        // Acts only on a change. While paused, the last slot (slot1) is disabled and every slot is
        // told.
        if (isPaused != paused) {
            isPaused = paused
            slotControllers.last().setEnabled(!isPaused)
            slotControllers.forEachIndexed { index, slotController -> slotController.setPaused(isPaused) }
        }
    }

    companion object

    /**
     * Resolved on the first vibration, from the binding root's context.
     */
    private val vibrator: Vibrator? by lazy {
        ContextCompat.getSystemService(binding.root.context, Vibrator::class.java)
    }

    private val vibrationController: VibratorHelper by lazy {
        VibratorHelper(vibrator)
    }
}
