/*
 * Holds a poll widget's fields; every property is nullable, so any may be absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePollWidgetData(
    val icon: String?,
    val count: Int?,
    val text: String?,
    val pd: LivePollWidgetProgressData?,
    val countDownTime: Int?,
)
