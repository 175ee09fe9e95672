/*
 * Request carrying an id and a yidunToken, both required non-null strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectAuthReq(
    val id: String,
    val yidunToken: String
)
