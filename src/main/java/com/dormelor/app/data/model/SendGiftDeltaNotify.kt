/*
 * Moshi-parsed gift-delta notification: the three ids and both counts are required, while
 * sourceId, luckyScore and prizes may be absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendGiftDeltaNotify(
    val id: String,
    val roomId: String,
    val comboId: String,
    val giftCount: Int,
    val totalCount: Int,
    val sourceId: String?,
    val luckyScore: LuckyScore?,
    val prizes: List<LuckDrawPrize>?,
)
