/*
 * Wraps one optional string, data, which defaults to null when absent from the JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentMomentCharacter(
    val data: String? = null
)
