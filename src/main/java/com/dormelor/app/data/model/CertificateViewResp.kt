/*
 * Holds a description, an integer time and the related User, all required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificateViewResp(
    val desc: String,
    val time: Int,
    val user: User
)
