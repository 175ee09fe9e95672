/*
 * Holds an id, reason text and a mutable checked flag defaulting to false.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveWarnOption(
      val id: String,
      val reason: String,
      var _isChecked: Boolean = false
)
