/*
 * Red packet creation response; every property is nullable and defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedPacketCreateResp(
    val id: String? = null,
    val value: Int? = null,
    val wallet: WalletInfo? = null
)
