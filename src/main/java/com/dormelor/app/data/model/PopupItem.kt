package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * content is raw JSON text, decoded by type. Type 1 is decoded by parseImagePopup.
 */
@JsonClass(generateAdapter = true)
data class PopupItem(
    val type: Int, // 弹框类型: 1图片弹框
    val id: String, // 弹框ID
    val interval: Long, // 弹出间隔时间 秒
    val content: String, // 弹框内容
)
