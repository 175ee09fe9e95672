/*
 * Holds a required redpacket2 list and serverMs value plus two optional string-keyed maps.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePollData(
    val redpacket2: ListData<AnchorRedPacket>,
    val serverMs: Long,
    val roomWidget: Map<String, String>?,
    val lWidget: Map<String, LivePollWidgetData>?
)
