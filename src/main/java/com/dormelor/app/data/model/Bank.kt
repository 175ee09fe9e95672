/*
 * Holds one bank entry that Moshi parses from JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so a missing key still parses.
 */
@JsonClass(generateAdapter = true)
data class Bank(
    val code: String? = null,
    val id: String? = null,
    val name: String? = null,
    val form: BankForm? = null,
    val desc: List<String>? = null,
    val logo: String? = null
)
