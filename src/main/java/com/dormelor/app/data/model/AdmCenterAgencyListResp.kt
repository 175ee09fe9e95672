/*
 * Holds a list of AdmCenterAgency defaulting to null, plus page and page size.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterAgencyListResp(
    val list: List<AdmCenterAgency>? = null,
    val page: Int,
    val pageSize: Int
)
