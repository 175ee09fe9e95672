/*
 * Page of gifts with an id, a name and a key; gifts defaults to an empty list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPage (
    var gifts: List<Gift> = listOf(),
    val pageId:Int,
    val pageName:String,
    val key:String
)
