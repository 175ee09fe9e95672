/*
 * Data class of a url string and an external flag, with a Moshi-generated JSON adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortenResolveData(
        val url: String,
        val external: Boolean
)
