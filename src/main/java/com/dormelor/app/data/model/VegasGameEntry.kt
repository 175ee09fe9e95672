/*
 * Holds a game id plus optional full-screen and half-screen file data, and can go through both
 * Moshi JSON and Java serialization.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VegasGameEntry(
    val game_id: Int,
    val full_screen: VegasGameFileData?,
    val half_screen: VegasGameFileData?
) : Serializable
