/*
 * Serializable game entry; @Json maps the JSON key game_id to gameId, while url, version and md5
 * keep their own names.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class YomiGameEntry(
    @Json(name = "game_id") val gameId: Int,
    val url: String,
    val version: String,
    val md5: String
) : Serializable
