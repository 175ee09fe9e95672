/*
 * Carries two optional JSON values, a ratio string and a test flag, both defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VegasGameConfig(
    val ratio: String? = null,
    val test: Boolean? = null
) : Serializable
