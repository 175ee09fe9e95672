/*
 * Forwards luck-draw view events to the fragment: a selected user requests their card, and a
 * gift-panel request opens the panel for that id.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.User
import app.gift.LuckDrawViewController

class UserSelectionListener(private val fragment: LiveStreamingUiFragment) : LuckDrawViewController.Listener {
    override fun onUserSelected(user: User) {
        fragment.onUserCardRequested(user)
    }

    override fun onGiftPanelRequested(userId: Int) {
        fragment.liveRoomViewModel.openGiftPanel(userId)
    }
}
