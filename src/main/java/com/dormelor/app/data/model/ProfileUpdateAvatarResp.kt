/*
 * Holds an avatar update response: an optional result string and status code.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileUpdateAvatarResp(
    val result: String? = null,
    val status: Int? = null
)
