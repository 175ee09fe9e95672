/*
 * Three required JSON fields: a language, a base URL and string-to-string headers.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniProgramAppDataForBuiltIn(
    val language: String,
    val baseUrl: String,
    val headers: Map<String, String>
)
