/*
 * Carries the overview figures. Four fields have defaults, so their JSON keys may be absent, while
 * the rest are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterOverviewResp(
    val agencyCount: Long = 0,
    val anchorIncome: Long,
    val eligibleAgencyCount: Long = 0,
    val estimatedIncome: Long,
    val estimatedRatio: String,
    val ratioDescUrl: String,
    val ineligibleAgencyCount: Long = 0,
    val newEligibleAgencyCount: Long,
    val seller: AdmCenterOverviewSeller? = null
)
