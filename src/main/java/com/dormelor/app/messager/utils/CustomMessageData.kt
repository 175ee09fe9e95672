/*
 * Holds a custom message's integer type and string payload, for Moshi to read and write as JSON.
 */
package com.dormelor.app.messager.utils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomMessageData(
    val type: Int,
    val data: String,
) {
    companion object
}
