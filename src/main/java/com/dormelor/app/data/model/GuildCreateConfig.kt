/*
 * Holds a single required boolean, hideInviteCode, read from JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildCreateConfig(
    val hideInviteCode: Boolean
)
