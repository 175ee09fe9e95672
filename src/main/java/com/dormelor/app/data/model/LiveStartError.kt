/*
 * Title and content pair, both required, mapped through LiveStartErrorJsonAdapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStartError(
    val title: String,
    val content: String,
)
