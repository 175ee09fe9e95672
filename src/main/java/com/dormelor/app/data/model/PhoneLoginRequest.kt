/*
 * Phone login request body: only phone is required, and the other fields default to null or zero.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneLoginRequest(
    val phone: String,
    val password: String? = null,
    val code: String? = null,
    val scene: Int = 0,
    val recaptchaToken: String? = null,
)
