/*
 * Holds a room id string and a list of word strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomManageBlockedWordsReq(val roomId: String, val words: List<String>)
