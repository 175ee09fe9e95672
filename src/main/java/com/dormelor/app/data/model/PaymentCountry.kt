/*
 * Models a country entry in which id must be given, while the boolean, icon and name have
 * defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCountry(
    val `default`: Boolean = false,
    val icon: String = "",
    val id: String,
    val name: String = ""
)
