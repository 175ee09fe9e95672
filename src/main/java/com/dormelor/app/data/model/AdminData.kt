/*
 * Holds the required lists of banned words and manager users.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminData(
    val bannedWords: List<String>,
    val managers: List<User>
)
