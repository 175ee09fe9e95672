package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * 道具（道具id、总数量、过期时间）
 */
@JsonClass(generateAdapter = true)
data class Prop(
    var count: Int,
    val id: String,
    val diamond: Int,
    val gift: PropGift? = null,
    val iconUrl: String,
    val name: String,
    var expireAt: Long,
)
