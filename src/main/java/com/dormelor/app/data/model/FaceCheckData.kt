/*
 * JSON model holding a single non-null ticket string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceCheckData(
    val ticket: String
)
