/*
 * Holds a list of Audience entries together with one AudienceMine value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudienceData(
    val list: List<Audience>,
    val mine: AudienceMine
)
