/*
 * Holds whether face detection is enabled, with startDelay defaulting to 60000 and interval
 * defaulting to 30000.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceDetectionConfig(
    val enabled: Boolean,
    val startDelay: Long = 60000L,
    val interval: Long = 30000L,
)
