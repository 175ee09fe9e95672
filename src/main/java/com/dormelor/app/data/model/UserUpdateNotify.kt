/*
 * Pairs an id with a User; both fields are required in JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateNotify(val id: String, val user: User)
