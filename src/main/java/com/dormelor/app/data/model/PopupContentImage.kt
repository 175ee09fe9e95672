/*
 * Parsed from PopupItem.content by parseImagePopup; both strings are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupContentImage(
    val imageUrl: String,
    val linkUrl: String,
)
