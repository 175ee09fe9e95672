/*
 * Holds the single required integer status read by PlayStoreVerifyRespJsonAdapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStoreVerifyResp(
    val status: Int,
)
