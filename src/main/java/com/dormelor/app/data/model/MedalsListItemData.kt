/*
 * Six JSON-read fields; only viewed is a var, changeable after creation.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedalsListItemData(
    val iconUrl: String,
    val id: String,
    val level: Int,
    val name: String,
    val type: Int,
    var viewed: Boolean
)
