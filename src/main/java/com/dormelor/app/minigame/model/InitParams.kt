/*
 * Holds the five required values that InitParamsJsonAdapter reads from and writes to JSON.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitParams(
    val code: String,
    val launchOptions: LaunchOptions,
    val userInfo: UserInfo,
    val roomInfo: RoomInfo,
    val networkStatus: NetworkStatus
)
