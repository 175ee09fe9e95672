/*
 * Describes a mini game through seven required strings and an optional list of messages, with a
 * Moshi-generated adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniGameInfo(
    val name: String,
    val desc: String,
    val icon: String,
    val tag: String,
    val version: String,
    val url: String,
    val env: String,
    val msgs: List<String>?
)
