/*
 * Holds a nullable title, message, action text and action, mapped to and from JSON by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertMessage(
    val title: String?,
    val message: String?,
    val actionText: String?,
    val action: String?
)
