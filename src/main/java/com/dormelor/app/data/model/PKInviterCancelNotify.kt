/*
 * Holds three required, non-null values, and Moshi generates its JSON adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKInviterCancelNotify(
    val id: String,
    val sessionId: String,
    val user: User,
)
