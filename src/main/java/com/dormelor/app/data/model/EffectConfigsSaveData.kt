/*
 * Stores a String-to-Float map, plus a filter key and value and a sticker key and value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectConfigsSaveData(
    val map: Map<String, Float>,
    val filterKey: String,
    val filterValue: Float,
    val stickerKey: String,
    val stickerValue: Float
)
