/*
 * Holds two optional strings, video and attachment; either may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertApplyData(
    val video:          String?,
    val attachment:     String?
)
