/*
 * Holds a required app_id and an optional ratio, and is both Moshi-adaptable and
 * java.io.Serializable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KakoGameConfig(
    val app_id: String,
    val ratio:String? = null
) : Serializable
