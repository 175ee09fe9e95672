/*
 * Carries two nullable User lists, joinList and quitList, read and written by a generated Moshi
 * adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildMemberApplyList(
    val joinList: List<User>?,
    val quitList: List<User>?,
)
