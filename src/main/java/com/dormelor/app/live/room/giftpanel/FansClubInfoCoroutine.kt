/*
 * Requests fans-club info for the room currently held by the fragment's stream view model.
 */
package com.dormelor.app.live.room.giftpanel

import com.dormelor.app.data.api.ApiClient

suspend fun fetchFansClubInfo(fragment: GiftPanelFragment) =
    ApiClient.service.fansClubInfo(fragment.streamViewModel.room.value?.roomId ?: "")
