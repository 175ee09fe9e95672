/*
 * Requests fan club info for the fragment's current room; an unloaded room sends an empty id.
 */
package com.dormelor.app.live.common

import com.dormelor.app.data.api.ApiClient

internal class FanClubInfoCall(
    private val fragment: UserCardFragment
) {
    suspend operator fun invoke() = ApiClient.service.fansClubInfo(fragment.streamViewModel.room.value?.roomId ?: "")
}
