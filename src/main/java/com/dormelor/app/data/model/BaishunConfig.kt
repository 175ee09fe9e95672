/*
 * Java-serializable game configuration; test defaults to null, so JSON may omit it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BaishunConfig(
    val app_channel: String,
    val app_id: Long,
    val gsp: Int,
    val test: Boolean? = null
) : Serializable
