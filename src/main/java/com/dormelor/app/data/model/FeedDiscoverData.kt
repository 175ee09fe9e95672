/*
 * Wraps the discover feed; items returns discoverList, so tabList and zoneList stay outside it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDiscoverData(
        val discoverList:List<FeedV2Item>,
        val tabList:List<FeedDiscoverTabOption>?,
        val zoneList:List<FeedDiscoverZoneOption>?
): ItemsContainer<FeedV2Item> {
    override val items: List<FeedV2Item>
        get() = discoverList

}
