/*
 * Moshi request body for translation: text, target language and an excludes string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslateReq(
    val text: String,
    val toLanguage: String,
    val excludes: String
)
