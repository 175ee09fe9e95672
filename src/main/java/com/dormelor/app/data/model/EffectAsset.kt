package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds EffectAssetJsonAdapter from this class; every field is required on read.
 */
@JsonClass(generateAdapter = true)
data class EffectAsset(
    val id: Int,
    val name: String,
    val format: String,
    val url: String,
    val md5: String,
    val priority: Int
) {
    companion object
}
