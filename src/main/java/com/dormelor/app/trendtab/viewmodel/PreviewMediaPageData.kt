/*
 * Bundles an optional media list with the index to show; only showIndex is required.
 */
package com.dormelor.app.trendtab.viewmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviewMediaPageData(
    val mediaList: List<MediaItemData>? = null,
    val showIndex: Int,
    val mediaType: Int? = null,
    val bucketId: Long? = null,
) {}
