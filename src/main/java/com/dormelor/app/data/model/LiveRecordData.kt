package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Every field except termination has no default and must be supplied; termination is null when
 * absent.
 */
@JsonClass(generateAdapter = true)
data class LiveRecordData(
    /** 观众数量 */
    val audCount: Long,
    /** 直播时长 */
    val duration: Long,
    /** 结束时间 */
    val endTime: Long,
    /** 直播暂停总时长 */
    val pauseDuration: Long,
    /** 礼物钻石总数 */
    val giftDiamond: Long,
    /** 礼物用户数 */
    val giftUserCount: Long,
    /** 用户点赞总数 */
    val likeCount: Long,
    val luckDiamond: Long,
    /** 新增粉丝数 */
    val newFanCount: Long,
    /** 房间ID */
    val roomId: String,
    /** 场次 */
    val sessionId: String,
    /** 开始时间 */
    val startTime: Long,
    /**
     * 直播结束原因
     *
     * @see [LiveTermination]
     */
    val termination: LiveTermination? = null,
)
