/*
 * Moshi-mapped record keyed by id; progress, state, reqData and resData can change in place, while
 * mediaList, title and desc are fixed once built.
 */
package com.dormelor.app.data.model

import com.dormelor.app.trendtab.viewmodel.MediaItemData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublishingData(
    val id: String,
    var progress: Float,
    val mediaList: List<MediaItemData>? = null,
    val title: String? = null,
    val desc: String? = null,
    var reqData: MomentPublishReq? = null,
    var resData: TypesMomentFeedItem? = null,
    var state: PublishState,
)
