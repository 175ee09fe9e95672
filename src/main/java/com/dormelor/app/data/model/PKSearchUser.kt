/*
 * Holds the user carried by each PKSearchItem and implements UserInfo2. Only lStatus and vipLevel
 * have defaults, and both default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKSearchUser(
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
    val followers: Long,
): UserInfo2 {
}
