/*
 * Waits out a display period, animates the gift tray out, then resets its timer, text slots,
 * visibility, busy flag and current gift.
 */
package app.live.gifttray

import com.dormelor.app.data.model.SendGiftNotify
import app.binding.LiveGiftBinding
import kotlinx.coroutines.delay

internal suspend fun hideTrayCoroutine(
    tray: GiftTraySlot,
    binding: LiveGiftBinding,
    notify: SendGiftNotify,
    isInitial: Boolean,
) {
    // For example, a 2000 ms transform with a blind box or source gift waits 5000 ms, while a 500
    // ms one still waits the 4000 ms minimum.
    val delayMs = if (isInitial || !notify.hasBlindBoxOrSourceGift) {
        4000L
    } else {
        (notify.transformedDurationOrDefault + 3000L).coerceAtLeast(4000L)
    }
    delay(delayMs)
    tray.animateOut(binding) { resetTray(tray, binding) }
}

internal fun resetTray(tray: GiftTraySlot, binding: LiveGiftBinding) {
    tray.timerJob().cancel(null)
    tray.firstSlot().setText("")
    tray.secondSlot().setText("")
    binding.root.visibility = 4
    tray.setBusy(false)
    tray.setCurrent(null)
}
