/*
 * Fetches the room's gift list through GiftManager with the fragment's view context, and returns
 * an empty list when none comes back.
 */
package com.dormelor.app.live.room.giftpanel

import com.dormelor.app.data.model.GiftList
import app.core.GiftManager

suspend fun loadGiftList(fragment: GiftPanelFragment, roomId: String): GiftList {
    val context = fragment.binding.root.context
    return GiftManager.getRoomGiftList(context, roomId) ?: GiftList(emptyList())
}
