/*
 * Holds an optional list of comments and a required integer cursor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypesMomentCommentReplyResponse(
    val comments: List<TypesMomentComment>? = null,
    var cursor: Int
)
