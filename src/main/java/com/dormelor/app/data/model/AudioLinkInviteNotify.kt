/*
 * Invite payload with an id, an anchor User, a roomId and an optional reissue flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkInviteNotify(
    val id: String,
    val anchor: User,
    val roomId: String,
    val reissue: Boolean?,
)
