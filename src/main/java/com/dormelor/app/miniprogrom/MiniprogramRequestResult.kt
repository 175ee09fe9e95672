/*
 * Result with optional response text, numeric code and message, all defaulting to null.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniprogramRequestResult(
    val response: String? = null,
    val code: Int? = null,
    val message: String? = null
) {
    constructor(response: String?) : this(response, null, null)
}
