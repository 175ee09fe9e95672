package com.dormelor.app.live.room

import android.view.View
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User
import app.live.room.ChestEffectHelper
import app.live.gifttray.GiftTrayViewController
import app.prefs.FeatureFlags

/**
 * Forwards gift tray events to the fragment. User clicks and slot count changes are handled the
 * same way as in UserActionListener.
 */
class GiftPanelListener(private val fragment: LiveUIFragment) : GiftTrayViewController.Listener {
    override fun onUserClick(user: User) {
        fragment.giftViewModel.selectUser(user)
    }

    override fun onSlotCountChanged(count: Int) {
        fragment.setSlotCount(count)
    }

    override fun onItemClick(targetView: View, data: SendGiftNotify) {
        fragment.playGiftEffect(targetView, data)
    }

    override fun onItemLongClick(targetView: View, data: SendGiftNotify) {
        if (!FeatureFlags.isDebugMode) return
        // The chest effect plays only for gifts to the current feed's user. If both ids are null,
        // they also count as equal.
        if (data.toUser?.userId == fragment.liveViewModel.room.value?.user?.userId) {
            ChestEffectHelper.playChestEffect(
                fragment.binding.chestEffectView, targetView,
                fragment.binding.fixedItem.fixedItemIcon, data
            )
        }
    }
}
