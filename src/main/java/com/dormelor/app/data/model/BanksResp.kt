/*
 * Wraps a list of Bank entries that Moshi parses.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * A missing list key leaves list null, not empty.
 */
@JsonClass(generateAdapter = true)
data class BanksResp(
    val list: List<Bank>? = null
)
