/*
 * Adapts luck-draw controller events to the live fragment. User taps select the fast-gift
 * recipient, and slot count changes go to GiftPanelListener's empty handler.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.User
import app.gift.LuckDrawViewController

class UserActionListener(private val fragment: LiveUIFragment) : LuckDrawViewController.Listener {
    override fun onUserClick(user: User) {
        fragment.fastGiftViewModel.selectUser(user)
    }

    override fun onSlotCountChanged(count: Int) {
        GiftPanelListener(fragment).onCountChange(count)
    }
}
