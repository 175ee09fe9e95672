/*
 * Holds one task entry; only detail may be null or omitted, and it defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorBillDetailTask(val complete: Boolean, val date: String,
val detail: AnchorTaskStage? = null, val duration: Long, val luckDiamond: Long, val stage: Int)
