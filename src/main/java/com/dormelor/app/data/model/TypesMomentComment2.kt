/*
 * Holds a reply comment with its parent and target ids. The fields cid, mid, parentId, targetId
 * and text are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypesMomentComment2(
    val cid: Int,
    val mid: Int,
    var isLike: Boolean?,
    val parentId: Int,
    val targetId: Int,
    val text: String,
    val textExtra: List<MomentMomentDescExtraItem>?,
    val fromUser: User? = null
)
