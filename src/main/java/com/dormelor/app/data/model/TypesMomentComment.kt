/*
 * Describes one comment on a moment as Moshi reads it from JSON, along with client-side fields for
 * loading and showing its replies. Only cid and mid are required. Every other field is nullable or
 * has a default, so an absent key leaves it null or at that default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * The underscore fields are constructor properties like the rest, so a generated adapter handles
 * them too, and missing keys fall back to false, 0 or null.
 */
@JsonClass(generateAdapter = true)
data class TypesMomentComment(
    val cid: Int,
    val createTime: Long? = null,
    val fromUser: User? = null,
    val imageList: List<String>? = null,
    val ipLabel: String? = null,
    var isFold: Boolean? = null,
    var isLike: Boolean? = null,
    var isReport: Boolean? = null,
    val labelList: List<Int>? = null,
    var likeCount: Int? = null,
    val mid: Int,
    var replyCount: Int? = null,
    val text: String? = null,
    val textExtra: List<MomentMomentDescExtraItem>? = null,
    val toUser: User? = null,
    val toUserLabelList: List<Int>? = null,

    // 存放子评论
    var _replyList: MutableList<TypesMomentComment>? = null,
    // 是否正在加载子评论
    var _replyIsLoading: Boolean = false,
    // 请求子评论的游标
    var _replyCursor: Int = 0,
    var _isExpand: Boolean = false,
    // 用以插入展示的数据
    var _insertShowList: MutableList<TypesMomentComment>? = null,
)
