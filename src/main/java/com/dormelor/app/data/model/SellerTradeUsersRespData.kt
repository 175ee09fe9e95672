/*
 * Wraps a list of User values, empty when the key is absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerTradeUsersRespData(
    val list: List<User> = listOf(),
)
