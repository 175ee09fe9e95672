/*
 * On every room status emission, whatever its value, the fragment resets its live UI: it closes
 * the gift panel, stops PK updates, resets fast gift, restores the normal layout, dismisses
 * mini-game dialogs and hides the keyboard.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.RoomStatusNotify
import kotlinx.coroutines.flow.FlowCollector
import app.minigame.MiniGameHelper

class RoomStatusCollector(private val fragment: LiveUIFragment) : FlowCollector<RoomStatusNotify?> {
    override suspend fun emit(notify: RoomStatusNotify?) {
        fragment.handleRoomStatus(notify)
    }
}

suspend fun LiveUIFragment.handleRoomStatus(notify: RoomStatusNotify?) {
    hideGiftPanel(false)
    pkLinkedController.stopUiUpdate()
    fastGift.reset()

    showNormalLayout(false, false)
    dismissDialogs(parentFragmentManager, MiniGameHelper.getDialogClasses())
    hideKeyboard()
}
