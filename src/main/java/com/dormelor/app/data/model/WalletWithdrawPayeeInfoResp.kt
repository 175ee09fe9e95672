/*
 * Holds payee and bank details for a wallet withdrawal as ten nullable properties. Each defaults
 * to null, so any of them may be absent from the JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletWithdrawPayeeInfoResp(
    val account: String? = null,
    val bankCode: String? = null,
    val bankForm: BankForm? = null,
    val bankId: String? = null,
    val bankName: String? = null,
    val country: String? = null,
    val currency: String? = null,
    val fullName: String? = null,
    val identity: String? = null,
    val phone: String? = null
)
