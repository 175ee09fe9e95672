/*
 * Holds a user with a Long score, read and written as JSON through Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserReceivedScore(val user: User, val score: Long)
