/*
 * Carries one required Long setting read from JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftConfig(
    val fastSendDuration: Long
)
