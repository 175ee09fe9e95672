/*
 * Holds one discover tab entry: its key, name and selected flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDiscoverTabOption (
    val key:String,
    val name:String,
    val selected:Boolean
)
