/*
 * Five optional level and experience numbers, each defaulting to null so that any subset may be
 * absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelInfo(
    val currExp: Long? = null,
    val currMax: Long? = null,
    val gradeMax: Long? = null,
    val level: Int? = null,
    val totalExp: Long? = null,
)
