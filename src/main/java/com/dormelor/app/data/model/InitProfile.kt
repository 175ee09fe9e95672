/*
 * Startup profile with a required live configuration and an optional home page that defaults to
 * null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitProfile(
    val liveConfig: LiveConfig,
    val homePage: String? = null,
)
