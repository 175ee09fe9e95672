/*
 * Holds a named ban duration in seconds and a mutable checked flag, false by default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveBanOption(
  val name: String,
  val seconds: Int,
  private var _isChecked: Boolean = false,
) {
  var isChecked: Boolean
    get() = _isChecked
    set(value) {
      _isChecked = value
    }
}
