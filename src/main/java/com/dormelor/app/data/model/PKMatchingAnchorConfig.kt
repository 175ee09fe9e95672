/*
 * Three optional settings, and keys missing from the JSON fall back to 0, null and 0.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKMatchingAnchorConfig(
    val pkDuration: Int? = 0,
    val acceptable: Boolean? = null,
    val todayRefused: Int? = 0,
)
