/*
 * Wraps a single balance that defaults to 0 when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterOverviewSeller(
    val balance: Long = 0
)
