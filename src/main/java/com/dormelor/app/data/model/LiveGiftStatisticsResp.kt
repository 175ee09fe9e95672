/*
 * Holds a gift diamond count, a total and an optional AnchorTask, each with a default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveGiftStatisticsResp(
    val giftDiamond: Long = 0,
    val luckDiamondTask: AnchorTask? = null,
    val total: Long = 0
)
