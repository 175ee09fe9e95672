/*
 * Holds one customer-service channel name and its contact string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerService(
    val channel: String,
    val contact: String
) {
    companion object
}
