package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

import com.dormelor.app.data.model.ApiResponse

/**
 * 返回数据模型
 * @property code 返回码
 * @property msg 返回文字
 * @property data 返回数据
 * @property internalMsg 返回内部信息
 *
 * */
@JsonClass(generateAdapter = true)
data class Resp<out T>(
    override val code: Int,
    override val msg: String?,
    override val data: T?,
    val internalMsg: String? = null
) : ApiResponse<T>
