/*
 * Holds one live-session summary of counts, durations and income totals plus a period string;
 * Moshi generates its JSON adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorLive(val audCount: Long, val duration: Long, val giftDiamond: Long, val totalGiftIncome: Long, val giftUserCount: Long, val income: Long, val luckDiamond: Long, val newFanCount: Long, val period: String, val salary: Long, val validDay: Long, val validDuration: Long)
