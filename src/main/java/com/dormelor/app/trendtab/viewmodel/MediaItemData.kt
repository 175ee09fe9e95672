/*
 * Describes one media item; thumbPath defaults to null, and width and height default to 0 when not
 * given.
 */
package com.dormelor.app.trendtab.viewmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemData(
    val bucketId: Long,
    val bucketDisplayName: String,
    val id: String,
    val path: String,
    val size: Long,
    val duration: Long,
    val thumbPath: String? = null,
    val uriPath: String,
    var mediaType: Int,
    val width: Long = 0,
    val height: Long = 0,
) {}
