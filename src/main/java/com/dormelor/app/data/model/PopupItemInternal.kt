package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Same fields as PopupItem, with content already decoded into T.
 */
@JsonClass(generateAdapter = true)
data class PopupItemInternal<T>(
    val type: Int, // 弹框类型: 1图片弹框
    val id: String, // 弹框ID
    val interval: Long, // 弹出间隔时间 秒
    val content: T, // 弹框内容
)
