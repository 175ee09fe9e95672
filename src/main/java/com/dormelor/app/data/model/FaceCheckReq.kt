/*
 * Holds two required strings, scene and token, converted by a generated Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceCheckReq(
    val scene: String,
    val token: String,
)
