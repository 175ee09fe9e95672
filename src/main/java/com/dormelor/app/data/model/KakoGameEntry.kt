/*
 * Serializable record holding a game's id, version, md5 and download URL, all required strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KakoGameEntry(
    val game_id: String,
    val game_version: String,
    val md5: String,
    val download_url: String,
) : Serializable
