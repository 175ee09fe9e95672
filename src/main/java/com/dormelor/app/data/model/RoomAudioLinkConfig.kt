/*
 * Holds five settings exchanged as JSON; mode1Layout is ignored by JSON, so it is never read or
 * written and stays 0 unless set in code.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 发起视频连麦的权限配置
 */
@JsonClass(generateAdapter = true)
data class RoomAudioLinkConfig(
    /**
     * 观众权限
     */
    val allowAudience: Boolean,
    val mode: Int,
    /**
     * 正常连麦布局
     */
    val layout: Int,
    val themeId: Int,
    /**
     * 允许连麦观众开启视频连麦
     */
    val allowGuestVideo: Boolean,
    @Json(ignore = true)
    val mode1Layout: Int = 0,
) {
    /**
     * Prints mode1Layout under the label _mode1layout.
     */
    override fun toString(): String {
        return "RoomAudioLinkConfig(allowAudience=$allowAudience, mode=$mode, layout=$layout, themeId=$themeId, allowGuestVideo=$allowGuestVideo, _mode1layout=$mode1Layout)"
    }
    companion object
}
