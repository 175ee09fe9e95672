/*
 * Moshi request body for rebinding a phone: the number, a code and a state string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneRebindReq(
    val phone: String,
    val code: String,
    val state: String
)
