/*
 * Wraps an optional PK session id as a JSON model.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkSession(
    val sessionId: String?
) {
    companion object
}
