package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/** Request body for sending a prop gift. */
@JsonClass(generateAdapter = true)
data class PropGiftSendReq(
    val comboId: String,
    val count: Int,
    val propId: String,
    val roomId: String,
    val yidunToken: String,
)
