/*
 * JSON model pairing a user with a score, where invited falls back to false when the key is
 * omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkUserInfo(
    val user: UserWithRelation,
    val score: Long,
    // 是否被邀请
    val invited: Boolean? = false,
)
