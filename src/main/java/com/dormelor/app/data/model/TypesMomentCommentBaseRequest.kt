/*
 * Request body that carries only a comment id, cid, for a generated Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypesMomentCommentBaseRequest(
    val cid: Int,
)
