/*
 * Request payload holding one allow flag, read and written as JSON by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkAnchorConfigReq(
    val allow: Boolean
)
