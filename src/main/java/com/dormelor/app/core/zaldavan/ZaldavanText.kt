/*
 * Pairs a text string with its color string, for JSON mapping.
 */
package com.dormelor.app.core.zaldavan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZaldavanText(
    val text: String,
    val color: String
)
