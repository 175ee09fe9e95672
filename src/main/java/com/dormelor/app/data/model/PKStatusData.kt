/*
 * Holds a session id, durations, status, users and linkedAt; its generated adapter requires all
 * six.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKStatusData(
    val sessionId: String,
    val configDuration: Long,
    val pkDuration: Long,
    val status: Long,
    val users: List<User>,
    val linkedAt: Long,
)
