/*
 * Pairs a User with an Int perm for Moshi JSON mapping.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomManagerItem(val user: User, val perm: Int)
