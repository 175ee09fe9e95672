/*
 * Wraps a channel string; as a data class, any instance with the same string equals the GOOGLE_PAY
 * or WALLET constant.
 */
package com.dormelor.app.recharge

import com.squareup.moshi.JsonClass

/**
 * 充值渠道类型类
 */
@JsonClass(generateAdapter = true)
data class RechargeChannelType(val channel: String) {
    companion object {
        val GOOGLE_PAY = RechargeChannelType("google_pay")
        val WALLET = RechargeChannelType("wallet")
    }
}
