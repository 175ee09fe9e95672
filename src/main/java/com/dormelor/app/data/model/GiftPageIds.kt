/*
 * Page id with an optional list of gift ids, defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPageIds (
    val pageId:Int,
    var gifts: List<Int>? = null,
)
