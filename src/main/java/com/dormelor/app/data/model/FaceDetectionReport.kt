/*
 * Holds a required version number, a timestamp and a FaceDetectionReportDataV1 payload.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceDetectionReport(
    val version: Int,
    val timestamp: Long,
    val dataV1: FaceDetectionReportDataV1,
)
