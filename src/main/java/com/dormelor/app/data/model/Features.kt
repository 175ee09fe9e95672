/*
 * Flag set of five booleans, each required in the parsed JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Features(
    val miniGame: Boolean,
    val liveGame: Boolean,
    val payermax: Boolean,
    val link: Boolean,
    val preview: Boolean
)
