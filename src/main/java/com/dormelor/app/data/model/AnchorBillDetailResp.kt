/*
 * Bill detail with a required id and type, and an optional salary or session.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorBillDetailResp(
    val id: String,
    val salary: AnchorBillDetailSalary? = null,
    val session: AnchorBillDetailSession? = null,
    val type: String
)
