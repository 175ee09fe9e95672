package com.dormelor.app.web

import com.squareup.moshi.JsonClass

/**
 * A JavaScript Interface call.
 * This is the generic version of the call.
 *
 * @see JsInterfaceCallJsonAdapter
 */
@JsonClass(generateAdapter = true)
data class JsInterfaceCall<T>(
    val seq: Int,
    val data: T
)
