/*
 * Holds a status code; isActive is true only when status equals 1.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * 客户端日志状态开关。
 *
 * status=1 表示启用。
 */
@JsonClass(generateAdapter = true)
data class ClientLogStatus(val status: Int) {
    val isActive: Boolean get() = status == 1
}
