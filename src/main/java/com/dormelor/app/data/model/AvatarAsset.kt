/*
 * Associates an integer id with a url string, which Moshi decodes from JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarAsset(
    val id: Int,
    val url: String
)
