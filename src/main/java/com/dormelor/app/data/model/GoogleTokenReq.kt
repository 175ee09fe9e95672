/*
 * Request body carrying a token and a yidunToken as JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTokenReq(
    val token: String,
    val yidunToken: String
)
