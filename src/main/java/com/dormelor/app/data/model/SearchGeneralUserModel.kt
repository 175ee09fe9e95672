/*
 * Holds a search user's profile text, follow counts and flags, and a nested FeedItem room; all
 * eleven properties are non-null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchGeneralUserModel(
    val age: Int,
    val area: String,
    val gender: Int,
    val followers: Int,
    val following: Int,
    val school: String,
    val showId: String,
    val signature: String,
    val room: FeedItem,
    val followed: Boolean,
    val follower: Boolean
)
