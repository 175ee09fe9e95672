/*
 * Moshi model for a named asset url carrying a display flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkThemeAsset(
    val id: Int,
    val name: String,
    val url: String,
    val display: Boolean,
)
