package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Video attachment of a moment.
 */
@JsonClass(generateAdapter = true)
data class MomentMomentVideo(
    /** Video cover URL */
    val cover: String? = null,
    /** Duration */
    val duration: Int? = null,
    /** Video URL */
    val videoUrl: String? = null
)
