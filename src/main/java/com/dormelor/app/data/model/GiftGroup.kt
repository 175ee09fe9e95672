/*
 * Holds a count with its text label, readable from JSON and passable as a Parcelable.
 */
package com.dormelor.app.data.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GiftGroup(
    val count: Int,
    val text: String
) : Parcelable
