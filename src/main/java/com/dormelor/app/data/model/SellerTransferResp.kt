/*
 * Transfer result with an amount, a time, and the sending and receiving User.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerTransferResp(
    val amount: Long,
    val time: Long,
    val from: User,
    val to: User,
)
