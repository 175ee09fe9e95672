package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Bubble skin item.
 *
 * @param id    Skin ID
 * @param url   Skin image URL
 */
@JsonClass(generateAdapter = true)
data class BubbleSkin(
    val id:         Int,
    val url:        String,
    val ninePatch:  NinePatch
)
