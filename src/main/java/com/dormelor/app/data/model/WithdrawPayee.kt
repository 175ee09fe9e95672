/*
 * Describes a payee with ten optional fields, one of them a BankForm, each defaulting to null so
 * any subset may appear in JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawPayee(
    val account: String? = null,
    val bankId: String? = null,
    val bankName: String? = null,
    val bankCode: String? = null,
    val bankForm: BankForm? = null,
    val country: String? = null,
    val currency: String? = null,
    val fullName: String? = null,
    val identity: String? = null,
    val phone: String? = null
)
