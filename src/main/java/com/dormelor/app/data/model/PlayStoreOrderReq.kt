/*
 * Moshi request body for a Play Store order: product id, scene and yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStoreOrderReq(
    val productId: String,
    val scene: String,
    val yidunToken: String
)
