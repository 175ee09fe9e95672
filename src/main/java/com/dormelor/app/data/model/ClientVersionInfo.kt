/*
 * Describes a client version with its download location, an optional md5, two update flags and
 * display text. It is Serializable, so it can pass through Java serialization.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientVersionInfo(
    val version: String,
    val downloadUrl: String,
    val md5: String?,
    val forceUpdate: Boolean,
    val silentUpdate: Boolean,
    val title: String,
    val updateContent: String
) : Serializable
