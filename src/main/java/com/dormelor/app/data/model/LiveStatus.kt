/*
 * Holds a numeric status and an optional PkSession.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStatus(
    val status: Long,
    val pkSession: PkSession?
)
