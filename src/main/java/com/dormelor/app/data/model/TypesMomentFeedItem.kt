/*
 * Models one moment feed item in which only mid is required; every other property may be absent
 * and then defaults to null. Properties declared with var, such as followed, statistics and
 * localId, can be changed after parsing.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * localId is read from and written to the JSON key _localId.
 */
@JsonClass(generateAdapter = true)
data class TypesMomentFeedItem(
    val author: User? = null,
    val characterInfo: MomentMomentCharacter? = null,
    val createTime: Int? = null,
    val desc: String? = null,
    val descExtra: List<MomentMomentDescExtraItem>? = null,
    var followed: Boolean? = null,
    val isLiving: Boolean? = null,
    var isTop: Boolean? = null,
    val mid: Int,
    val momentType: Int? = null,
    val optionAllow: MomentMomentOption? = null,
    val pictureInfo: MomentMomentPicture? = null,
    var statistics: MomentMomentStatisticsSimple? = null,
    val status: MomentMomentStatus? = null,
    val title: String? = null,
    val videoInfo: MomentMomentVideo? = null,
    var visibleStatus: Int? = null,
    @Json(name = "_localId") var localId: Long? = null
)
