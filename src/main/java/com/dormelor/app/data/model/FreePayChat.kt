/*
 * Three required integers that Moshi reads and writes under the JSON keys "1", "2" and "3".
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FreePayChat(
    @param:Json(name = "1")
    val type1: Int,
    @param:Json(name = "2")
    val type2: Int,
    @param:Json(name = "3")
    val type3: Int
)
