/*
 * Holds a nullable User under follow; AnchorRedPacket uses it as its condition.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorRedPacketCondition(
    val follow: User?
)
