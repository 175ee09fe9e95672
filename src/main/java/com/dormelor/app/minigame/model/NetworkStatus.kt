/*
 * Pairs a network type string with a required connection flag.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkStatus(
    val networkType: String,
    val isConnected: Boolean
)
