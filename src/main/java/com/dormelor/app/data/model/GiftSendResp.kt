/*
 * Holds the four optional parts of a gift-send response, each defaulting to null when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftSendResp(
    val levelInfo: LevelInfo? = null,
    val luckDraw: GiftLuckDraw? = null,
    val wallet: WalletInfo? = null,
    val freePayChat: FreePayChat? = null
)
