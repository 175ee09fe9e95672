/*
 * Holds one bound account: a required id and an optional name.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountBindItem(
    var id: String,
    var name: String? = null,
)
