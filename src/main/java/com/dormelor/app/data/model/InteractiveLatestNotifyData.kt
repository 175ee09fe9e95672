/*
 * Immutable record of one String and two Long values, none of which may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractiveLatestNotifyData(
    val item: String,
    val lastTime: Long,
    val newCount: Long
)
