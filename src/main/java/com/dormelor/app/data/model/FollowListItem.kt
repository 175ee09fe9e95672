/*
 * Follow-list entry: four relationship flags, a remark and a user; three of the flags are mutable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowListItem(
    var chummy: Boolean,
    var focus: Boolean,
    var followed: Boolean,
    val follower: Boolean,
    val remark: String,
    val user: User,
)
