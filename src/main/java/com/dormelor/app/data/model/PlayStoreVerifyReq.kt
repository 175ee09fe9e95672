package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/** 单条待校验的 Play Store 购买记录。 */
@JsonClass(generateAdapter = true)
data class PlayStoreVerifyReq(
    val productId: String,
    val receipt: String,
)
