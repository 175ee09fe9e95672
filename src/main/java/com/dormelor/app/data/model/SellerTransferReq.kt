/*
 * Request body carrying an amount, a password and a target userId.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerTransferReq(
    val amount: Long,
    val password: String,
    val userId: String,
)
