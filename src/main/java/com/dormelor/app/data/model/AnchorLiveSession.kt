/*
 * Holds the figures for one live session; every property except endTime and startTime has a
 * default, so JSON may leave the others out.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * AnchorLiveSessionJsonAdapter looks up this constructor by its parameter types in order, so
 * adding, removing or reordering a property must be matched there.
 */
@JsonClass(generateAdapter = true)
data class AnchorLiveSession(
    val audCount: Long = 0,
    val cover: String? = null,
    val duration: Long = 0,
    val validDuration: Long = 0,
    val endTime: Long,
    val giftDiamond: Long = 0,
    val totalGiftIncome: Long = 0,
    val giftUserCount: Long = 0,
    val income: Long = 0,
    val luckDiamond: Long = 0,
    val newFanCount: Long = 0,
    val salary: Long = 0,
    val sessionId: String? = null,
    val startTime: Long,
    val title: String? = null,
    var _dateNum: Int? = null
)
