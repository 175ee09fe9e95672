/*
 * Carries roomId, token and an accept flag, all non-nullable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkConfirmReq(val roomId: String, val token: String, val accept: Boolean)
