/*
 * Holds agency data for Moshi parsing; eligible is false when the JSON omits it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterAgency(
    val imageUrl: String,
    val joinTime: Long,
    val luckDiamond: Long,
    val name: String,
    val eligible: Boolean = false,
)
