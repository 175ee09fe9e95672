/*
 * Holds a face-present flag and a Float minimum similarity value, both required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceDetectionReportDataV1(
    val hasFace: Boolean,
    val minEuclideanDistanceSimilarity: Float,
)
