/*
 * Holds one PK record entry: the user profile fields required by UserInfo2, record data such as
 * winner, winning and startAt, a mutable invited flag and a derived joinable check.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import app.core.PermissionFlags
import app.core.withFlags

@JsonClass(generateAdapter = true)
data class PKRecordItem(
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

    val age: Long,

    val area: String,

    val isFriend: Boolean,

    val liveStatus: LiveStatus,

    val school: String,

    val signature: String,

    val startAt: Long,

    val winner: String,

    val winning: Long,

    private var _invited: Boolean = false,
) : UserInfo2 {

    /**
     * Exposes the private constructor parameter _invited, so the flag takes part in equals,
     * hashCode and copy while still being settable.
     */
    var isInvited: Boolean
        get() = _invited
        set(value) {
            _invited = value
        }

    /** Checks the status as a room live status and that no PK session is set. */
    val isJoinable: Boolean
        get() {
            fun PermissionFlags.asRoomLiveStatus(value: Long): Boolean = hasBit0(value)
            // True only when the status passes the local flag check and liveStatus carries no
            // pkSession.
            return liveStatus.status.withFlags { asRoomLiveStatus(it) } && liveStatus.pkSession == null
        }

}
