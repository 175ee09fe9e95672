/*
 * Request body holding two required strings, token and yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookAuthReq(
    val token: String,
    val yidunToken: String
)
