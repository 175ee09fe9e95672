/*
 * Holds one integer, effectThreshold, read from JSON by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuckDrawConfig(
    val effectThreshold: Int
)
