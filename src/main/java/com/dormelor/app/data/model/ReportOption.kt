package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * 举报选项Model
 *
 * @property name 当前举报选项展示的文字
 * @property desc 当前举报选项展示的描述文字
 * @property id 当前举报选项的id
 * @property reportTarget 当前举报选项的目标
 * */
@JsonClass(generateAdapter = true)
data class ReportOption(
    val id: Long,
    val name: String,
    val desc: String,
    val reportTarget: Int,
) : Serializable
