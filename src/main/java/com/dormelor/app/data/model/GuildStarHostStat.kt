/*
 * Holds five optional Long figures, and any of them may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildStarHostStat(
    val agencyBonus: Long?,
    val avgGiftIncome: Long?,
    val giftIncome: Long?,
    val hostBonus: Long?,
    val validDay: Long?
)
