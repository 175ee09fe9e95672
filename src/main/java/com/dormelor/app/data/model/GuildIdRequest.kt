/*
 * Request body carrying a required Int numId that has no default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildIdRequest(
    val numId: Int,
)
