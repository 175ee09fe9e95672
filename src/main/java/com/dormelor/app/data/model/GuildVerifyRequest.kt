/*
 * Carries an Int numId, a String userId and an Int verifyResult.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildVerifyRequest(
    val numId: Int,
    val userId: String,
    val verifyResult: Int
)
