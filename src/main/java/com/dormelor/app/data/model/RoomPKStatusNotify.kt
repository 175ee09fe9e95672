/*
 * Holds one PK status update, with every field required and non-null, for
 * RoomPKStatusNotifyJsonAdapter to read and write.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomPKStatusNotify(
	val sessionId: String,
	val anchors : List<PKAnchor>,
	val ongoingCountdown: Int,
	val publishCountdown: Int,
	val winner : String,
	val linkedAt: Long,
)
