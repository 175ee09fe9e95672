/*
 * Request body with one status code, plus a shared default whose status is 2.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * 客户端日志状态设置请求体。
 */
@JsonClass(generateAdapter = true)
data class ClientLogStatusSetReq(val status: Int) {

    companion object {
        /** 默认请求体，status=2。 */
        @JvmField
        val DEFAULT: ClientLogStatusSetReq = ClientLogStatusSetReq(status = 2)

        /**
         * Returns the same shared instance on every call.
         */
        @JvmStatic
        fun getDefault(): ClientLogStatusSetReq = DEFAULT
    }
}
