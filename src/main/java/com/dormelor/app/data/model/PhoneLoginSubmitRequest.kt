/*
 * Phone login submit body: like a phone login request, but it also requires a non-null yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneLoginSubmitRequest(
    val phone: String,
    val password: String? = null,
    val code: String? = null,
    val scene: Int = 0,
    val recaptchaToken: String? = null,
    val yidunToken: String,
)
