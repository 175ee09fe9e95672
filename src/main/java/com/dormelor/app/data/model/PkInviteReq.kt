/*
 * Request body with a required user id string and an integer source.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkInviteReq(
    val userId: String,
    val source: Int,
)
