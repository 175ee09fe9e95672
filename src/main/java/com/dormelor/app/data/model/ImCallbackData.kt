/*
 * Deny flag plus integer reason, serialized through a generated Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImCallbackData(
    val deny: Boolean,
    val reason: Int,
)
