/*
 * Serializable pair of required strings, merchant_id and platform.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class YomiGameConfig(
    val merchant_id: String,
    val platform: String
) : Serializable
