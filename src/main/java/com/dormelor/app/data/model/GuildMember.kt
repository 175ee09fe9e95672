/*
 * Holds one guild member as a UserInfo2, adding joinTime and isNewAnchor; Moshi generates its JSON
 * adapter, and lStatus and vipLevel become null when their keys are absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildMember(
    override val userId: String,
    override val numId: Long,
    override val nickname: String,
    override val level: Int,
    override val gender: Int?,
    override val title: String?,
    override val avatar: String?,
    override val borderId: Int?,
    override val showId: String?,
    override val lStatus: Long? = null,
    override val role: Int?,
    override val vipLevel: Int? = null,
    override val certificate: Int?,
    val joinTime: Long,
    val isNewAnchor: Boolean,
) : UserInfo2 {
    // The derived flag and badge members keep the default implementations from UserInfo2.
}
