/*
 * Moshi model holding an emoji id, url, animImage string and display flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkThemeEmoji(
    val id: Int,
    val url: String,
    val animImage: String,
    val display: Boolean,
)
