/*
 * Pairs a locale with the label shown for it, serialized through a Moshi-generated adapter.
 */
package com.dormelor.app.core

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class LangItemData(
    val locale: Locale,
    val displayLang: String
)
