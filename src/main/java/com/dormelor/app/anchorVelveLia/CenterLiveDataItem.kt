/*
 * One income card's title, value text and unit; the help flag and icon are optional.
 */
package com.dormelor.app.anchorVelveLia

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CenterLiveDataItem(
    val title: String,
    val value:String,
    val unit: String,
    val showHelp: Boolean = false,
    val iconRes: Int? = null,
)
