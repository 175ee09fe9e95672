package com.dormelor.app.live.stream

import android.view.View
import app.live.gifttray.GiftTrayViewController
import app.live.room.playChestEffect
import app.prefs.FeatureFlags
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User

class GiftEventListener(private val fragment: LiveStreamingUiFragment) : GiftTrayViewController.Listener {
    override fun onUserClick(user: User) = fragment.onUserCardRequested(user)

    // As in the room's GiftPanelListener, the tray's slot count needs no action here.
    override fun onCountChange(count: Int) {}

    override fun onGiftClick(
        view: View,
        data: SendGiftNotify,
    ) = fragment.onLuckDrawShow(view, data)

    /**
     * Long press plays the chest effect only when the flag and the recipient check both pass. A
     * null recipient id still matches when the room owner id is also null.
     */
    override fun onGiftLongClick(
        view: View,
        data: SendGiftNotify,
    ) {
        // Chest effect only plays for gifts sent to the room owner
        if (FeatureFlags.isDebugMode &&
            data.toUser?.userId ==
            fragment.liveRoomViewModel.room.value?.user?.userId
        ) {
            fragment.binding.run { chestEffectView.playChestEffect(view, fastGift.ivGift, data) }
        }
    }
}
