package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
幸运礼物
luckyGift

专属礼物
exclusiveGift

时长
duration

粉丝增加
fansIncrease

送礼用户数量
giftUserCount

排行榜用户数
rankUserCount

top1
top1
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AudioLinkSummary(
    val linkId: String,
    val luckyGift: Long,
    val exclusiveGift: Long,
    val duration: Long,
    val fansIncrease: Long,
    val giftUserCount: Long,
    val rankUserCount: Long,
    val top1: User? = null
) : Parcelable
