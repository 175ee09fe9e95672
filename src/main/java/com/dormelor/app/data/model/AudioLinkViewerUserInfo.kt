/*
 * Pairs a User with a Long score, which Moshi reads and writes as JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkViewerUserInfo(
    val user: User,
    val score: Long
)
