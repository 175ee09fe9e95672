package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import app.core.PermissionFlags
import app.core.withFlags

@JsonClass(generateAdapter = true)
data class PKSearchItem(
    var liveStatus: LiveStatus,
    val user: PKSearchUser,
    var invited: Boolean = false,
) {

    /** Checks the status as a room live status and that no PK session is set. */
    val isJoinable: Boolean
        get() {
            fun PermissionFlags.asRoomLiveStatus(value: Long): Boolean = hasBit0(value)
            // isJoinable is a getter, so it follows any later reassignment of the mutable
            // liveStatus.
            return liveStatus.status.withFlags { asRoomLiveStatus(it) } && liveStatus.pkSession == null
        }

}
