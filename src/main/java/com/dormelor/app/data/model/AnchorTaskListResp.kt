/*
 * Response model: giftDiamond and now default to 0 and list to null, while nowFormat is required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorTaskListResp(
    val giftDiamond: Long = 0,
    val list: List<AnchorTask>? = null,
    val now: Long = 0,
    val nowFormat: String
)
