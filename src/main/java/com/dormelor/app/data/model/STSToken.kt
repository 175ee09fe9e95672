/*
 * Holds eight strings, an STSTokenSuffix and a Long serverTime, none nullable or defaulted, so the
 * JSON must supply every field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class STSToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val bucket: String,
    val endpoint: String,
    val expiration: String,
    val pattern: String,
    val prefix: String,
    val suffix: STSTokenSuffix,
    val securityToken: String,
    val serverTime: Long
)
