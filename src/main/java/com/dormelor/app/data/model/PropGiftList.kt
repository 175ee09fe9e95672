package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/** Holds a list of [Prop]s under the `list` key. */
@JsonClass(generateAdapter = true)
data class PropGiftList(val list: List<Prop>? = null)
