/*
 * Makes a single Retrofit call that posts the given room ids to the red-packet rooms endpoint and
 * returns the raw response, leaving error handling to the caller.
 */
package com.dormelor.app.main

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.api.ApiService
import com.dormelor.app.data.model.RedPacketRoomsReq
import com.dormelor.app.data.model.RedPacketRoomsRespData
import com.dormelor.app.data.model.Resp
import retrofit2.Response

class RedPacketRoomsRequest(
    private val roomIds: List<String>
) {
    suspend fun run(): Response<Resp<RedPacketRoomsRespData>> {
        val api: ApiService = ApiClient.service
        return api.redPacketRooms(RedPacketRoomsReq(roomIds))
    }
}
