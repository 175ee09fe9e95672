/*
 * Holds a required forbidden flag and an optional integer forbidReason, mapped to and from JSON by
 * Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientStatus(
    val forbidden: Boolean,
    var forbidReason: Int?
)
