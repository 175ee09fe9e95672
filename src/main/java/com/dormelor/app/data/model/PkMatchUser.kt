/*
 * Holds one user in PK matching, with invite state kept in mutable fields. The invited flag is
 * stored as an Int: isInvited reads true only for 1 and writes 1 or 0, while invitedValue exposes
 * the raw number.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkMatchUser(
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
    val online: Long = -1,
    var _canInvite: Boolean = true,
    var _source: Int = 0,
    var _invited: Int = 0,
) : UserInfo2 {
    val invitedValue: Int
        get() = _invited

    var isInvited: Boolean
        get() = _invited == 1
        set(value) { _invited = if (value) 1 else 0 }

    companion object
}
