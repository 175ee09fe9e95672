/*
 * Data model that combines the user fields required by UserInfo2 with an optional AnchorLive
 * record.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true lets Moshi codegen supply the adapter; because vipLevel and live default
 * to null, that adapter tracks whether they were present.
 */
@JsonClass(generateAdapter = true)
data class AnchorLiveResp(
    override val userId: String,
    override val numId: Long,
    override val nickname: String,
    override val level: Int,
    override val gender: Int?,
    override val title: String?,
    override val avatar: String?,
    override val borderId: Int?,
    override val showId: String?,
    override val lStatus: Long?,
    override val role: Int?,
    override val vipLevel: Int? = null,
    override val certificate: Int?,
    val live: AnchorLive? = null
) : UserInfo2
