/*
 * Builds one red-packet rooms query from the fragment's selected and pinned room ids, with
 * duplicates removed, and runs it through safeApiCall.
 */
package com.dormelor.app.main

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.RedPacketRoomsRespData
import app.common.safeApiCall

class RedPacketRoomsUpdate(
    private val fragment: ForYouFeedListFragment
) {
    suspend fun run(): Resp<RedPacketRoomsRespData>? {
        // With no selection, null is returned and no request is made.
        val selected = fragment.selectedRoomIds() ?: return null
        val ids = (selected + fragment.pinnedRoomIds()).distinct()
        return safeApiCall { RedPacketRoomsRequest(ids).run() }
    }
}
