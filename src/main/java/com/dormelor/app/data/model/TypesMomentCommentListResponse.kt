package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * 动态评论列表响应
 */
@JsonClass(generateAdapter = true)
data class TypesMomentCommentListResponse(
    val comments: List<TypesMomentComment>? = null,
    val cursor: Int, // 必填
)
