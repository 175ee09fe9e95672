package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * @param requesters 当前连麦列表
 * @param linked 已发起或已同意连麦列表
 * @param anchorScore 当前主播积分
 * @param connectSetting 连麦配置
 * @param leader 热心代理
 */
@JsonClass(generateAdapter = true)
data class RoomAudioLinkStatus(
    val requesters: List<String>,
    val linked: List<AudioLinkUser>,
    val anchorScore: Long,
    val connectSetting: RoomAudioLinkConfig?,
    val leader: String?,
) {
    /**
     * A null connectSetting counts as not allowing the audience.
     */
    fun allowsAudience()= connectSetting?.allowAudience ?: false
}
