/*
 * Holds an optional cursor and an optional list of AnchorLiveSession, both defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorSessionListResp(
    val cursor: Int? = null,
    val list: List<AnchorLiveSession>? = null
)
