/*
 * Moshi JSON model of one medal, with its id, name and icon URL.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicProfileMedalItem(
    val iconUrl: String,
    val id: String,
    val name: String
)
