/*
 * Pairs a template ID with a two-level string map, exposing both through the TemplateDataSource
 * interface.
 */
package com.dormelor.app.core.zaldavan

import com.squareup.moshi.JsonClass
import app.zaldavan.TemplateDataSource

@JsonClass(generateAdapter = true)
data class FlyTextZaldavanData(
    override val templateId: String, // 模板ID
    override val `data`: Map<String, Map<String, String>> // 填充到模板中的数据
) : TemplateDataSource
