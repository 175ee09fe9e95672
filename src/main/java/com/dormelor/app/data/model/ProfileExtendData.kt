package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Extended profile data (game info).
 */
@JsonClass(generateAdapter = true)
data class ProfileExtendData(
    val gameInfo: ProfileGameInfo? = null
)
