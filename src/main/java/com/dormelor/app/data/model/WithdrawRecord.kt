/*
 * Withdrawal entry whose properties all have defaults, so JSON may omit any of them; only _dateNum
 * is mutable and nullable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawRecord(
    val amount: Long = 0L,
    val id: String = "",
    val remark: String = "",
    val status: Int = 0,
    val time: Long = 0L,
    val type: Int = 0,
    var _dateNum: Int? = null
)
