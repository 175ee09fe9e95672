package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * PK 상위 유저 정보
 */
@JsonClass(generateAdapter = true)
data class PkTopUser(
    val userId: String,
    val nickname: String,
    val level: Int,
    val title: String?,
    val avatar: String?,
    val rank: Int,                   // PK 순위
    val score: Long                  // PK 포인트
)
