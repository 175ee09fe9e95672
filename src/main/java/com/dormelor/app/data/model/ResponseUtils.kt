@file:Suppress("unused")

package com.dormelor.app.data.model

import android.content.res.Resources

/** What every API answer carries ([Resp], [RespWithError]): code 0 means success. */
interface ApiResponse<out T> {
    val code: Int
    val msg: String?
    val data: T?
}

/**
 * Helpers over [ApiResponse]. Success means code 0; safeApiCall turns a transport failure into
 * code -1. The data getters are for answers known to be successful and throw when data is absent.
 */
object ResponseUtils {
    fun isSuccess(r: ApiResponse<*>?) = r != null && r.code == 0
    fun isError(r: ApiResponse<*>?) = !isSuccess(r)
    fun hasData(r: ApiResponse<*>?) = isSuccess(r) && r!!.data != null

    /** Only failures made on this side (code -1: no answer, I/O error) are worth retrying. */
    fun shouldRetry(r: ApiResponse<*>?) = r == null || r.code == -1

    fun <T> data(r: ApiResponse<T>): T = r.data ?: throw IllegalStateException("no data (code ${r.code}: ${r.msg})")

    /** Hands the answer's message (or its code) to [show]. */
    fun showError(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) {
        show(r.msg?.takeIf { it.isNotEmpty() } ?: "error ${r.code}")
    }

    /** Shows the error of a failed answer; a successful one shows nothing. */
    fun onFailure(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) {
        if (!isSuccess(r)) showError(r, resources, show)
    }
}

// The same helpers as extension functions.
fun ApiResponse<*>?.isSuccess() = ResponseUtils.isSuccess(this)
fun ApiResponse<*>?.isError() = ResponseUtils.isError(this)
fun ApiResponse<*>?.hasData() = ResponseUtils.hasData(this)
fun ApiResponse<*>?.isFailureOrEmpty() = !ResponseUtils.hasData(this)

fun <T> ApiResponse<T>.data(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.dataSuccessOrNull(): T? = if (ResponseUtils.isSuccess(this)) data else null

fun ApiResponse<*>.showError(resources: Resources? = null, show: (String) -> Unit) = ResponseUtils.showError(this, resources, show)
