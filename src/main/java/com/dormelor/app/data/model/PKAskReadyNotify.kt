package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Ready ask of a PK session (message 90018): source 0 = random match, 1 = invitation from [from].
 */
@JsonClass(generateAdapter = true)
data class PKAskReadyNotify(
    val sessionId: String,
    val source: Int,
    val from: User
)
