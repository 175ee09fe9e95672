/*
 * Holds one game's launch settings: ids, screen size and four optional zip strings, with
 * screenHeight carried under the JSON key safeHeight.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HiveGameEntry(
    val appId: Int,
    val gameId: Int,
    val screenWidth: Int,
    @Json(name = "safeHeight")
    val screenHeight: Int,
    val fullScreenUrlZip: String?,
    val halfScreenUrlZip: String?,
    val fullScreenKeyZip: String?,
    val halfScreenKeyZip: String?,
) : Serializable
