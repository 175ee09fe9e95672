package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Response to sending a prop gift; each part may be absent.
 */
@JsonClass(generateAdapter = true)
data class PropGiftSendResp(
    val levelInfo: LevelInfo? = null,
    val luckDraw: GiftLuckDraw? = null,
    val propStock: PropStock? = null,
)
