package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * A user blocked from PK today; [exp] is when the block ends, in seconds.
 */
@JsonClass(generateAdapter = true)
data class PKBlockItem(
    val user: User,
    val exp: Long
)
