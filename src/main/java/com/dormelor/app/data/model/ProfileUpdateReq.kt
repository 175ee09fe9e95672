/*
 * Holds a profile edit request in which every field is optional and defaults to null, so callers
 * set only the fields they change.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileUpdateReq(
    val birthday: String? = null,
    val gender: Int? = null,
    val hideBirthday: Boolean? = null,
    val region: String? = null,
    val area: String? = null,
    val nickname: String? = null,
    val school: String? = null,
    val signature: String? = null
)
