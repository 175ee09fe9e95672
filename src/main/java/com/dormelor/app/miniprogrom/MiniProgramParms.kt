/*
 * Wraps one optional JSON string field named data.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniProgramParms(val data: String?)
