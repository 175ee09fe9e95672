/*
 * Request body model for SMS verification: phone and yidunToken are required, and the other fields
 * have defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsVerifyRequest(
    val phone: String,
    val password: String? = null,
    val code: String? = null,
    val scene: Int = 0,
    val recaptchaToken: String? = null,
    val yidunToken: String,
)
