/*
 * Describes one album bucket: its id, optional name, item count, and its first media's uri and
 * type.
 */
package com.dormelor.app.trendtab.viewmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlbumCategoryData(
    val bucketId: Long,
    val bucketDisplayName: String?,
    val count: Int,
    var firstMediaUriPath: String?,
    var firstMediaType: Int?,
) {}
