/*
 * Holds an integer status and a trade number string, both required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStoreOrderResp(
    val status: Int,
    val tradeNo: String,
)
