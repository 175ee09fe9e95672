/*
 * Pairs a User list with a hasMore flag, and both are required when parsed.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkAnchorStatusFriends(val hasMore: Boolean, val list: List<User>)
