/*
 * Holds a pre-check request: title is required, while ticket and revokeQuitAgency may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePreCheckReq(
    val ticket: String?,
    val title: String,
    val revokeQuitAgency: Boolean?,
)
