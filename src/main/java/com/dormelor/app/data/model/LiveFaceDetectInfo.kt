/*
 * Holds a status code, two float scores and a timestamp, all required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveFaceDetectInfo(
    val status: Int,
    val score: Float,
    val moveScore: Float,
    val time: Long
)
