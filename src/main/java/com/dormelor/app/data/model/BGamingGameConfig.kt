/*
 * Holds an optional ratio string that is null when absent, and implements java.io.Serializable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BGamingGameConfig(
    val ratio: String? = null,
) : Serializable
