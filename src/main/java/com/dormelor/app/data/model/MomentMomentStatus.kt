package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Status of the current user for this moment.
 * All fields are nullable and default to null.
 */
@JsonClass(generateAdapter = true)
data class MomentMomentStatus(
    /** Whether current user has collected this moment */
    val isCollect: Boolean? = null,
    /** Whether current user has liked this moment */
    var isLike: Boolean? = null
)
