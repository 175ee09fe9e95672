/*
 * Moshi JSON model that wraps a list of room ids under roomIds.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomIds(
    val roomIds: List<String>
)
