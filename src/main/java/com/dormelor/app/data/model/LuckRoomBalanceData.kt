/*
 * Holds a coin balance, coins, as a Long.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuckRoomBalanceData(
    val coins: Long
)
