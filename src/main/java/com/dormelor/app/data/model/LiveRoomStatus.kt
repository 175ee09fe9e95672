/*
 * Requires status and paused; mute has no default, while pkStatus and linkStatus default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomStatus(
    val status: Long,
    val paused: Boolean,
    val mute: Boolean?,
    val pkStatus: RoomPKStatusNotify? = null,
    val linkStatus: RoomAudioLinkStatus? = null
)
