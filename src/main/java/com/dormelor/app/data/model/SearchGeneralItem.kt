/*
 * Pairs an Int type with a user; Moshi serializes it through SearchGeneralItemJsonAdapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchGeneralItem(
    val type: Int,
    val user: SearchGeneralUserModel
)
