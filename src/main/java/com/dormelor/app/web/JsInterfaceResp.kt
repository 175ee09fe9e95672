/*
 * Reply envelope holding a sequence number, a result code, an optional message and a typed
 * payload.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsInterfaceResp<T>(
    val seq: Int,
    val code: Int,
    val msg: String?,
    val data: T
) {
    companion object {
        /**
         * Builds a success reply with code 0, no message, and the seq taken from the call.
         */
        fun <T> fromCall(call: JsInterfaceCall<*>, data: T): JsInterfaceResp<T> {
            return JsInterfaceResp(
                seq = call.seq,
                code = 0,
                msg = null,
                data = data
            )
        }
    }
}
