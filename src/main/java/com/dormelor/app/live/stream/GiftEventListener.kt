package com.dormelor.app.live.stream

import android.view.View
import app.live.gifttray.GiftTrayViewController
import app.live.room.ChestEffectHelper
import app.prefs.FeatureFlags
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User

class GiftEventListener(private val fragment: LiveStreamingUiFragment) : GiftTrayViewController.Listener {
    override fun onUserClick(user: User) = fragment.onUserCardRequested(user)

    override fun onSlotCountChanged(count: Int) {
        fragment.openGiftPanelFromState(count)
    }

    override fun onItemClick(
        view: View,
        data: SendGiftNotify,
    ) = fragment.onLuckDrawShow(view, data)

    /**
     * Long press plays the chest effect only when the flag and the recipient check both pass. A
     * null recipient id still matches when the room owner id is also null.
     */
    override fun onItemLongClick(
        view: View,
        data: SendGiftNotify,
    ) {
        // Chest effect only plays for gifts sent to the room owner
        if (FeatureFlags.isDebugMode &&
            data.toUser?.userId ==
            fragment.liveRoomViewModel.room.value?.user?.userId
        ) {
            fragment.getBinding().run { ChestEffectHelper.playChestEffect(chestEffectView, view, fixedItemLayout.fixedItemIcon, data) }
        }
    }
}
