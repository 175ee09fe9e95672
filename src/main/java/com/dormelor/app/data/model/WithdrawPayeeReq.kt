/*
 * Holds a payee request: five required strings, plus identity and phone, which are optional and
 * default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawPayeeReq(
    val account: String,
    val bankId: String,
    val country: String,
    val fullName: String,
    val identity: String? = null,
    val phone: String? = null,
    val ticket: String
)
