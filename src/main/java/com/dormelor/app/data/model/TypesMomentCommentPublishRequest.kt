package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * 发评请求
 */
@JsonClass(generateAdapter = true)
data class TypesMomentCommentPublishRequest(
    val imageList: List<String>? = null,
    val mid: Int, // 必填，动态ID
    val parentId: Int? = null,
    val targetId: Int, // 必填
    val text: String? = null,
    val textExtra: List<MomentMomentDescExtraItem>? = null,
)
