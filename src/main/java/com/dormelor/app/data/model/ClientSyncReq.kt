/*
 * Request body with two optional strings that default to null when absent from the JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientSyncReq(
    val pushToken: String? = null,
    val appInstanceId: String? = null
)
