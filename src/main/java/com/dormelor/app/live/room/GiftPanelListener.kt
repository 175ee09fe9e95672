/*
 * Routes gift tray events to the live fragment. User taps select the fast-gift recipient, gift
 * taps go to onGiftNotifyShown, and long presses replay a chest effect, but only in debug mode.
 */
package com.dormelor.app.live.room

import android.view.View
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User
import app.live.room.playChestEffect
import app.live.gifttray.GiftTrayViewController
import app.prefs.FeatureFlags

class GiftPanelListener(private val fragment: LiveUIFragment) : GiftTrayViewController.Listener {
    override fun onUserClick(user: User) {
        fragment.fastGiftViewModel.selectUser(user)
    }

    /**
     * Empty, so slot counts forwarded from UserActionListener do nothing.
     */
    override fun onCountChange(count: Int) {}

    override fun onGiftClick(view: View, notify: SendGiftNotify) {
        fragment.onGiftNotifyShown(view, notify)
    }

    override fun onGiftLongClick(view: View, notify: SendGiftNotify) {
        val targetView = view
        val data = notify
        if (!FeatureFlags.isDebugMode) return
        // Replays only when the gift's recipient is the room's user.
        if (data.toUser?.userId == fragment.liveViewModel.room.value?.user?.userId) {
            fragment.binding.chestEffectView.playChestEffect(targetView, fragment.binding.fastGift.ivGift, data)
        }
    }
}
