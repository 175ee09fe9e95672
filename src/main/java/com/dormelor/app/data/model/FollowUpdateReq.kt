/*
 * Moshi request body pairing a required userId with three optional nullable fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowUpdateReq(
    val userId: String,
    val chummy: Boolean? = null,
    val focus: Boolean? = null,
    val remark: String? = null
)
