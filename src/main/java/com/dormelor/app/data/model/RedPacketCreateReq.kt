/*
 * Request body for creating a red packet; countDown and roomId are the only parameters without
 * defaults, so JSON must supply them.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedPacketCreateReq(
    var coins: Int? = null,            // 红包金额
    val condition: Int? = 0,
    var count: Int? = null,            // 红包人数
    val countDown: Int,
    var giftPacketId: Int? = null,     // 礼物红包 id
    val globalNotify: Boolean? = false,
    val roomId: String
)
