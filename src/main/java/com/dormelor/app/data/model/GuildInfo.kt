/*
 * Describes a guild. createdAt, imageUrl, name and updatedAt must be present, while memberNum,
 * platform, contact, inviteCode and material fall back to defaults when missing.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildInfo(
    val chiefId: String?,
    val chiefInfo: User?,
    val numId: Int?,
    val ratio: Float?,
    val createdAt: String,
    val showId: String?,
    val imageUrl: String,
    val name: String,
    val updatedAt: String,
    val memberNum: Int = 0,
    val platform: String = "",
    val contact: GuildContact = GuildContact("", ""),
    val inviteCode: String? = null,
    val material: List<String>? = null,
)
