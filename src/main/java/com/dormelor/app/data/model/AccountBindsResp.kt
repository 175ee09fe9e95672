/*
 * Holds a list of bound accounts plus a showId, both optional.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountBindsResp(
    var list: List<AccountBindItem>? = null,
    var showId: String? = null
)
