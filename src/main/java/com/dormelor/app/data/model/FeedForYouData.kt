/*
 * Holds the for-you feed; items returns normalList, so topList stays outside it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedForYouData(
        val normalList:List<FeedV2Item>,
        val topList:List<FeedV2Item>?
): ItemsContainer<FeedV2Item> {
    override val items: List<FeedV2Item>
        get() = normalList
}
