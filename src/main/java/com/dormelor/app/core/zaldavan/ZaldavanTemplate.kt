/*
 * Describes a template by its ID and version, with a required background image and a map of
 * ZaldavanText lists. The nine-patch, static data, button fields, actions and duration may all be
 * null.
 */
package com.dormelor.app.core.zaldavan

import com.dormelor.app.data.model.NinePatch
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZaldavanTemplate(
    val id: String,
    val version: Int,

    val bgImg: String,
    val ninePatch: NinePatch?,

    val textTemplate: Map<String, List<ZaldavanText>>,  // 模板文本

    val staticData: Map<String, Map<String, String>>?,  // 静态数据

    val hasBtn: Boolean?,
    val btnBgImg: String?,// 按钮背景图片
    val btnText: Map<String, ZaldavanText>?, // 按钮文本

    val action: List<String>?,
    val duration : Long?
)
