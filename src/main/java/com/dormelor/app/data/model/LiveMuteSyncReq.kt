/*
 * Request body carrying a single required mute flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveMuteSyncReq(
    val mute: Boolean,
)
