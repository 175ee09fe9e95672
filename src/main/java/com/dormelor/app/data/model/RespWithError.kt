package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

import com.dormelor.app.data.model.ApiResponse

// 带有error字段的后端返回数据模块
@JsonClass(generateAdapter = true)
data class RespWithError<T, E>(
    override val code: Int,
    override val msg: String?,
    override val data: T?,
    val error: E?,
    val internalMsg: String? = null
) : ApiResponse<T>
