/*
 * Model with id, icon and url strings, each required when parsed.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomWidget0Info(
    val id: String,
    val icon: String,
    val url: String
)
