package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * No defaults are declared, so every one of the four keys must be supplied.
 */
@JsonClass(generateAdapter = true)
data class YomiGameEntry(
    val game_id: Int,
    val url: String,
    val version: String,
    val md5: String
) : Serializable
