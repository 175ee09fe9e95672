/*
 * Holds a gift send's room, gift id, count, combo id, receivers and yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftSendData (
    val roomId:String,
    val giftId:Int,
    val giftCount:Int,
    val comboId:String,
    val receivers: List<String>,
    val yidunToken:String
)
