/*
 * Holds a game file's url, version, md5 and launch_params, all required non-null strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VegasGameFileData(
    val url: String,
    val version: String,
    val md5: String,
    val launch_params: String
) : Serializable
