package com.dormelor.app.main

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.api.ApiService
import com.dormelor.app.data.model.RedPacketRoomsReq
import com.dormelor.app.data.model.RedPacketRoomsRespData
import com.dormelor.app.data.model.Resp
import nm.e0_2

class RedPacketRoomsRequest(
    private val roomIds: List<String>
) {
    /**
     * All ids go in a single request body through the shared ApiClient service.
     */
    suspend fun run(): e0_2<Resp<RedPacketRoomsRespData>> {
        val api: ApiService = ApiClient.service
        return api.redPacketRooms(RedPacketRoomsReq(roomIds))
    }
}
