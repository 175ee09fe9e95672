/*
 * A title, a gameIds list and a uiMode, each required with no default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameCenterCatalog(val title: String, val gameIds: List<String>, val uiMode: Int)
