/*
 * Salary part of a bill detail, with amount, time and an optional task.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorBillDetailSalary(
    val amount: Long,
    val task: AnchorBillDetailTask? = null,
    val time: Long
)
