/*
 * Widget model with an id, a collapse icon and a webview url, all non-null strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomWidget(
    val id: String,
    val collapseIcon: String,
    val webviewUrl: String
)
