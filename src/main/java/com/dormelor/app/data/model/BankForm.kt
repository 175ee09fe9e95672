/*
 * Holds two flags that Moshi parses as the form of a Bank.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * A missing key defaults to false.
 */
@JsonClass(generateAdapter = true)
data class BankForm(
    val identity: Boolean = false,
    val phone: Boolean = false
)
