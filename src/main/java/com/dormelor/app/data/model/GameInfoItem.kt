/*
 * Describes one game entry with display data, flags and a sort key; config and entry use the
 * caller-chosen types C and T.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GameInfoItem<T, C>(
    val id: String,
    val name: String,
    val icon: String,
    val cover: String?,

    val desc: String,
    val tags: List<String>,

    val fullscreen: Boolean,
    val landscape: Boolean,

    val sort: Int,

    val config: C,
    val entry: T
): Serializable
