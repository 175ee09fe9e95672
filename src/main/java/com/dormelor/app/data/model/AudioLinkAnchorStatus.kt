/*
 * Holds the allow flag, a friends page and the audiences and requesters lists;
 * AudioLinkAnchorStatusJsonAdapter requires all four.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkAnchorStatus(
    val allow: Boolean,
    val friends: AudioLinkAnchorStatusFriends,
    val audiences: List<AudioLinkUserInfo>,
    val requesters: List<AudioLinkUserInfo>
)
