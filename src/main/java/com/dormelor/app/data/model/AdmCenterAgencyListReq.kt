/*
 * Filter string with page and page size, none of them defaulted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterAgencyListReq(
    val filter: String,
    val page: Int,
    val pageSize: Int
)
