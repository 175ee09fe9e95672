/*
 * Holds a room id, a user id and an Int perm.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomManageAdminReq(val roomId: String, val userId: String, val perm: Int)
