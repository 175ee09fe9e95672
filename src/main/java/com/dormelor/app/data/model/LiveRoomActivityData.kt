/*
 * Moshi-serializable holder of two optional widget fields, each defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomActivityData(
    val widget0: List<LiveRoomWidget0Info>? = null,
    val widget1: LiveRoomWidget? = null
)
