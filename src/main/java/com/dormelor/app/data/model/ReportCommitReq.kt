/*
 * Report submission payload. The four target fields are required, while desc and images default to
 * null and isBlockUser defaults to false.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCommitReq(
    val desc: String? = null,
    val images: List<String>? = null,
    val isBlockUser: Boolean? = false,
    val reportTarget: Int,
    val reportTargetId: String,
    val reportTargetUserId: String,
    val reportTypeId: Long,
)
