package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyGuildData(
    val agency: GuildInfo?,
    val status: Int?,
    val lastAliveTime: Long?,
    val leftTime: Long?,
    val banCreate: Boolean?,
    val banCreateAction: AlertMessage?,
    val customerService: CustomerService?,
    val createConfig: GuildCreateConfig?
)
