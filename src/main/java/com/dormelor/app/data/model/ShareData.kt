/*
 * Moshi JSON model of something to share: title, url and thumb.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareData(
    val title: String,
    val url: String,
    val thumb: String
)
