/*
 * Holds one room history record and turns it into a single-room HistoryReq.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryItem(
    val at: Long,
    val room: FeedItem,
    val userRelation: UserRelation
)
{
    /**
     * Sends the room id in artIds, leaving artId null, artType live and clear false.
     */
    fun toHistoryReq(): HistoryReq = HistoryReq(artIds = listOf(room.roomId))
}
