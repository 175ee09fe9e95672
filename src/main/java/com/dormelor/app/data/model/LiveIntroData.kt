/*
 * Holds a required enable flag and a required text string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveIntroData(
    val enable: Boolean,
    val text: String
)
