package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyGuildData(
    val agency: GuildInfo? = null,
    val status: Int,
    val lastAliveTime: Long? = null,
    val leftTime: Long? = null,
    val banCreate: Boolean? = null,
    val banCreateAction: AlertMessage? = null,
    val customerService: CustomerService? = null,
    val createConfig: GuildCreateConfig? = null
) {
    /** Values of [status] (the numbers are not given by the tree: declaration order from 0). */
    enum class GuildStatus(val value: Int) {
        NO_GUILD(0), IN_GUILD(1), APPLYING_JOIN(2), APPLYING_EXIT(3), APPLYING_FORCE_EXIT(4), APPLYING_CREATE(5)
    }
}
