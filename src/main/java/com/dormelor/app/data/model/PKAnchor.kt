/*
 * Moshi model: a User in a room with a Long score and a nullable top list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKAnchor (
    val user: User,
    val roomId: String,
    val score: Long,
    val top: List<PkTopUser>?,
    val winning: Int,
    val paused: Boolean
)
