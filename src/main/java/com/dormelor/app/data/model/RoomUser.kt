/*
 * Holds three optional per-room user values, each defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomUser(
    val fansLevel : Int? = null,
    val fansInactive : Boolean? =null,
    val badgeId : Int? =null
)
