/*
 * Holds the fields needed to create a guild, serialized by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildCreateRequest(val imageUrl: String, val memberNum: Int, val name: String, var platform: String?, val contact: GuildContact, val inviteCode: String?, var material: List<String>? = null) {
    /**
     * Copies the matching fields from a GuildInfo, including material.
     */
    constructor(info: GuildInfo) : this(info.imageUrl, info.memberNum, info.name, info.platform, info.contact, info.inviteCode, info.material)
}
