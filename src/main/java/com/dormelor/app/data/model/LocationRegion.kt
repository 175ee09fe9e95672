/*
 * Describes a region with an optional code and name and nested child regions.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationRegion(
    val code: String? = null,
    val list: List<LocationRegion>? = null,
    val name: String? = null
)
