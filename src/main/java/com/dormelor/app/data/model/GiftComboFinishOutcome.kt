/*
 * Wraps an optional list of scores; the list itself may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftComboFinishOutcome(
    val scores: List<UserReceivedScore>?
)
